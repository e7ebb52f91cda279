/*
 * Creates and fills read-only date cards that have no buttons or notes; bindViewHolder acts only
 * for an ActionDetail at position 33 in a DateItemHolder. It sets the name, rebuilds one month
 * cell per month name with the same range rules, column backgrounds and tinted capsules as the
 * action card, and shows the start and end date texts for completed actions.
 */
package app.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.entity.ActionEntity;
import app.planner.DetailViewBinder;
import app.planner.PlantUtils;
import app.plant2.ActionDetail;

import widgets.MonthCellLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import views.ViewInflater;

import app.list.ListItem;
import de.belvaro.R;

import app.ui.list.ItemDelegate;

/**
 * binds action card details to view
 *
 */
public final class DateItemDelegate implements ItemDelegate {
	/**
	 * Finds the name, month row and date text views once per inflated card.
	 */
	public static final class DateItemHolder extends RecyclerView.ViewHolder {

		public DateItemHolder(View view) {
			super(view);
			name = (TextView) view.findViewById(R.id.action_name);

			monthsColumns = (ViewGroup) view.findViewById(R.id.months_colums);
			singleDateContainer = (View)view.findViewById(R.id.single_date_text_container);
			singleDateFrom = (TextView) view.findViewById(R.id.single_date_from);
			singleDateUntil = (TextView) view.findViewById(R.id.single_date_until);
			singleDateStart = (TextView) view.findViewById(R.id.single_date_start);
			singleDateEnd = (TextView) view.findViewById(R.id.single_date_end);
		}
		public final TextView name;

		public final ViewGroup monthsColumns;
		public final View singleDateContainer;
		public final TextView singleDateFrom;
		public final TextView singleDateUntil;
		public final TextView singleDateStart;
		public final TextView singleDateEnd;
	}
	
	
	public DateItemDelegate() {
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup container) {
		// Unlike the action card, no listeners are attached here, so the card has no click
		// handling of its own.
		View view = ViewInflater.inflate(container, 2131558472, false, 2);
		return new DateItemHolder(view);
	}

	/**
	 * Fills action card view with all its content
	 *
	 * @param holder
	 * @param item
	 */
	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payLoads) {
		if (holder instanceof DateItemHolder && item instanceof ActionDetail && ((ActionDetail) item).getPosition() == 33) {
			ActionDetail action = (ActionDetail) item;
			Context context = holder.itemView.getContext();
			holder.itemView.setTag(item);
			DateItemHolder vh = (DateItemHolder) holder;
			vh.name.setText(action.getTaskName());
			// Old month cells are removed before rebuilding, so a recycled card does not repeat
			// them.
			vh.monthsColumns.removeAllViews();
			ActionEntity task = action.getTask();
			// Bounds come from PlantUtils, with a null date when the action has no task.
			int startYear = PlantUtils.yearOf(action.completed, task == null ? null : task.startDate);
			task = action.getTask();
			int endYear = PlantUtils.yearOf(action.completed, task == null ? null : task.endDate);
			task = action.getTask();
			int startMonth = PlantUtils.monthOfDate(action.completed, task == null ? null : task.startDate);
			task = action.getTask();
			int endMonth = PlantUtils.monthOfDate(action.completed, task == null ? null : task.endDate);
			ArrayList<String> names = PlantUtils.getMonthNames(true);
			for(int i = 0, size = names.size(); i < size; ++i) {
				MonthCellLayout monthCell = new MonthCellLayout(context);
				TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT, 1);
				monthCell.setLayoutParams(params);
				TextView textView = (TextView) monthCell.findViewById(R.id.task_name);
				textView.setText(names.get(i));
				textView.setTextColor(ContextCompat.getColor(context, 2131099758));
				View column = monthCell.findViewById(R.id.column);
				View monthView = monthCell.findViewById(R.id.capsule);
				ArrayList<Integer> indexes = action.getIds();
				// A null id list counts as no selected month.
				boolean isSelected = indexes == null ? false : indexes.contains(i);
				// Visible when selected; when, within one year, the index lies from startMonth to
				// endMonth; or when the range wraps into a later year with endMonth at or before
				// startMonth and the index is at or after startMonth or at or before endMonth. For
				// example, month 10 to month 1 of the next year shows 10, 11, 0 and 1.
				if (!isSelected && (startMonth > i || i > endMonth || startYear != endYear) && (i < startMonth || endMonth > startMonth || startYear >= endYear) && (i > endMonth || endMonth > startMonth || startYear >= endYear))
					monthView.setVisibility(View.INVISIBLE);
				else
					monthView.setVisibility(View.VISIBLE);
				// Column backgrounds differ for index 0, for index 11 and for all others.
				if (i != 0) {
					switch(i) {
						case 11:
							column.setBackgroundResource(2131231010);
							break;
						default:
							column.setBackgroundResource(2131231006);
					}
				} else
					column.setBackgroundResource(2131231008);
				 View view = monthView;
				 Drawable d = DetailViewBinder.createMonthBackground(context, action, i, startYear, endYear, startMonth, endMonth, view);
				 ActionEntity v = action.getTask();
				if (v != null) {
					// Tinting uses the task's action type, so it is skipped for actions without a
					// task.
					DetailViewBinder.tintBackground(context, d, v.actionType);
				}
				view.setBackground(d);
				vh.monthsColumns.addView(monthCell);
			}
			if (action.completed) {
				vh.singleDateContainer.setVisibility(View.VISIBLE);
				// Identical start and end texts collapse to the start text alone, without the
				// from, until or end views.
				vh.singleDateFrom.setVisibility(!TextUtils.isEmpty(action.startDateText) && !Objects.equals(action.endDateText, action.startDateText) ? View.VISIBLE : View.GONE);
				if (!TextUtils.isEmpty(action.startDateText)) {
					vh.singleDateStart.setVisibility(View.VISIBLE);
					vh.singleDateStart.setText(action.startDateText);
				} else vh.singleDateStart.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(action.endDateText) && !Objects.equals(action.endDateText, action.startDateText)) {
					vh.singleDateEnd.setVisibility(View.VISIBLE);
					vh.singleDateUntil.setVisibility(View.VISIBLE);
					vh.singleDateEnd.setText(action.endDateText);
				} else {
					vh.singleDateEnd.setVisibility(View.GONE);
					vh.singleDateUntil.setVisibility(View.GONE);
				}
			} else {
				vh.singleDateContainer.setVisibility(View.GONE);
			}
		}
	}
}
