/*
 * Sizes and places the items of a bottom navigation bar. onMeasure fills dynamicWidths with one
 * width per child, measures each visible child at exactly that width and sizes the bar to their
 * sum. onLayout then places visible children side by side in index order, starting from the right
 * edge in right-to-left layouts. When shifting applies and itemHorizontalTranslationEnabled is
 * set, the selected item gets a wider share than the others. Otherwise the width is split evenly.
 * Item views are created as BottomNavigationItemLayout instances.
 */
package app.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.R$dimen;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

public class BottomNavigationMenuView extends NavigationBarMenuView{

	public final int itemHeight;
	public final int activeItemMaxWidth;
	public final int activeItemMinWidth;
	public final int itemMaxWidth;
	public final int itemMinWidth;
	/**
	 * Per-child widths written by onMeasure, with 0 for gone children. It has five slots, indexed
	 * by child position.
	 */
	public int[] dynamicWidths;
	/**
	 * Read only by onMeasure, so a change takes effect on the next measure pass.
	 */
	public boolean itemHorizontalTranslationEnabled;

	public BottomNavigationMenuView(Context context){
		super(context);
		// Wraps its content and centres itself when the parent is a FrameLayout.
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		p.gravity = Gravity.CENTER;
		setLayoutParams(p);

		// The dimensions are read once into final fields, in pixels.
		Resources res = getResources();
		itemMaxWidth = res.getDimensionPixelSize(R$dimen.design_bottom_navigation_item_max_width);
		itemMinWidth = res.getDimensionPixelSize(R$dimen.design_bottom_navigation_item_min_width);
		activeItemMaxWidth = res.getDimensionPixelSize(R$dimen.design_bottom_navigation_active_item_max_width);
		activeItemMinWidth = res.getDimensionPixelSize(R$dimen.design_bottom_navigation_active_item_min_width);
		itemHeight = res.getDimensionPixelSize(R$dimen.design_bottom_navigation_height);

		dynamicWidths = new int[5];
	}

	@Override
	public NavigationBarItemView createNavigationBarItemView(Context context){
		return new BottomNavigationItemLayout(context);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b){
		final int childCount = getChildCount();
		final int width = r - l;
		final int height = b - t;
		// used is the running sum of measured widths already placed. In RTL, each child's right
		// edge is width - used, so the first child ends at the right end. Gone children add
		// nothing.
		int used = 0;
		for(int i = 0; i < childCount; i++){
			final View child = getChildAt(i);
			if(child.getVisibility() == View.GONE){
				continue;
			}
			if(getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
				child.layout(width - used - child.getMeasuredWidth(), 0, width - used, height);
			}
			else{
				child.layout(used, 0, child.getMeasuredWidth() + used, height);
			}
			used += child.getMeasuredWidth();
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		final MenuBuilder menu = getMenu();
		final int width = View.MeasureSpec.getSize(widthMeasureSpec);
		// The count comes from the size of the list returned by menu.l(), not from getChildCount.
		// It is both the shifting test input and the divisor for even splits.
		final int visibleCount = menu.l().size();
		final int childCount = getChildCount();
		// Every child is measured at exactly itemHeight, whatever height the parent offers.
		final int heightSpec = View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY);
		if(isShifting(getLabelVisibilityMode(), visibleCount) && itemHorizontalTranslationEnabled){
			// Assumes the child index equals the selected item position.
			final View activeChild = getChildAt(getSelectedItemPosition());
			int activeItemWidth = activeItemMinWidth;
			if(activeChild.getVisibility() != View.GONE){
				activeChild.measure(View.MeasureSpec.makeMeasureSpec(activeItemMaxWidth, View.MeasureSpec.AT_MOST), heightSpec);
				activeItemWidth = Math.max(activeItemWidth, activeChild.getMeasuredWidth());
			}
			final int visibleCount2 = visibleCount - ((activeChild.getVisibility() != View.GONE)?1:0);
			// The active width is capped so the remaining items each keep at least itemMinWidth.
			// Example: width 400, itemMinWidth 56, 3 other visible items and an active width of
			// 120 gives min(400 - 168, 120) = 120.
			final int activeItemWidth2 = Math.min(width - itemMinWidth * visibleCount2, Math.min(activeItemWidth, activeItemMaxWidth));
			// With no other visible item the divisor becomes 1 to avoid division by zero.
			// Continuing the example: min((400 - 120) / 3, itemMaxWidth 96) = 93, leaving extra =
			// 400 - 120 - 279 = 1.
			final int inactiveItemWidth = Math.min((width - activeItemWidth2) / ((visibleCount2 == 0)?1:visibleCount2), itemMaxWidth);
			int extra = width - activeItemWidth2 - inactiveItemWidth * visibleCount2;
			for(int i = 0; i < childCount; i++){
				if(getChildAt(i).getVisibility() != View.GONE){
					dynamicWidths[i] = (i == getSelectedItemPosition())?activeItemWidth2:inactiveItemWidth;

					// Leftover pixels go one each to the earliest visible children, so the
					// remainder of the integer division is not lost. No child gets more than one,
					// even when capping leaves a larger extra.
					if(extra > 0){
						dynamicWidths[i]++;
						extra--;
					}
				}
				else{
					dynamicWidths[i] = 0;
				}
			}
		}
		else{
			// Even split capped at activeItemMaxWidth. Example: width 400 and 3 visible items give
			// min(133, 168) = 133, extra 1, so the first visible child gets 134.
			final int totalWidth = Math.min(width / ((visibleCount == 0)?1:visibleCount), activeItemMaxWidth);
			int extra2 = width - totalWidth * visibleCount;
			for(int i2 = 0; i2 < childCount; i2++){
				if(getChildAt(i2).getVisibility() != View.GONE){
					dynamicWidths[i2] = totalWidth;
					if(extra2 > 0){
						dynamicWidths[i2]++;
						extra2--;
					}
				}
				else{
					dynamicWidths[i2] = 0;
				}
			}
		}
		int totalWidth = 0;
		for(int i = 0; i < childCount; i++){
			final View child = getChildAt(i);
			if(child.getVisibility() == View.GONE){
				continue;
			}
			child.measure(View.MeasureSpec.makeMeasureSpec(dynamicWidths[i], View.MeasureSpec.EXACTLY), heightSpec);
			// Writes the measured width back into the child's layout params.
			child.getLayoutParams().width = child.getMeasuredWidth();
			totalWidth += child.getMeasuredWidth();
		}
		// The bar's measured width is exactly the sum of child widths, and its height is
		// itemHeight, regardless of the incoming width spec.
		setMeasuredDimension(View.resolveSizeAndState(totalWidth, View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY), 0), View.resolveSizeAndState(itemHeight, heightSpec, 0));
	}

	public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled){
		this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
	}
}
