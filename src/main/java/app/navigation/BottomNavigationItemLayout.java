package app.navigation;

import android.content.Context;

import com.google.android.material.R$dimen;
import com.google.android.material.R$layout;

import navigationbar.NavigationItemView;

/**
 * Item view for the bottom bar. It gives its base class the bottom-navigation item layout and
 * default margin resources.
 */
public class BottomNavigationItemLayout extends NavigationItemView{

	public BottomNavigationItemLayout(Context context){
		super(context);
	}

	@Override
	public int getItemLayoutResId(){
		return R$layout.design_bottom_navigation_item;
	}

	@Override
	public int getItemDefaultMarginResId(){
		return R$dimen.design_bottom_navigation_margin;
	}
}
