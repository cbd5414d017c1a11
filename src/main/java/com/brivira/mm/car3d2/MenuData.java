package com.brivira.mm.car3d2;

/** Declared by the menu scene; it holds nothing yet. */
final class MenuData {
}
