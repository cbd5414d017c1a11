package com.brivira.mm.car3d2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The tutorial that the help screen opens; back returns to the menu. */
public class Car3DTeachActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView page = new TextView(this);
		page.setTextSize(20);
		page.setPadding(40, 40, 40, 40);
		page.setText("教程\n\n重力感应: 左右晃动手机控制方向\n触屏: 点击屏幕左右两侧控制方向\n"
				+ "键盘: 左 Q, A 或 <-  右 P, W, Z 或 ->  释放道具: 回车 或 空格\n\n按返回键回到菜单");
		setContentView(page);
	}
}
