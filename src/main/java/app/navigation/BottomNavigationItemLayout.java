/*
 * Supplies Material navigation bar item views that inflate the library's bottom-navigation item
 * layout and take its bottom-navigation default margin.
 */
package app.navigation;

import android.content.Context;

import com.google.android.material.R;

import com.google.android.material.navigation.NavigationBarItemView;

public class BottomNavigationItemLayout extends NavigationBarItemView{

	public BottomNavigationItemLayout(Context context){
		super(context);
	}

	@Override
	public int getItemLayoutResId(){
		return R.layout.design_bottom_navigation_item;
	}

	@Override
	public int getItemDefaultMarginResId(){
		return R.dimen.design_bottom_navigation_margin;
	}
}
