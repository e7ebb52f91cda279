/*
 * Creates and fills action cards in a RecyclerView. createViewHolder inflates the card and wires
 * both the delete and edit buttons to the one listener given to the constructor. bindViewHolder
 * acts only when the holder is an ActionItemHolder and the item is an ActionDetail at position 7;
 * it sets the name and note, rebuilds one month cell per month name, and shows the date texts of
 * completed actions. Items failing the check leave the card untouched.
 */
package app.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.ItemToggleListener;
import app.adapter.EllipsizeOnPreDraw;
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
public final class ActionItemDelegate implements ItemDelegate {
	
	
	/**
	 * Looks up every card view once, when the holder is made; the toggle and pre-draw listeners
	 * are also created here, one pair per holder, so each rebind reuses them.
	 */
	public static final class ActionItemHolder extends RecyclerView.ViewHolder {

		public ActionItemHolder(View action_card) {
			super(action_card);
			name = (TextView) action_card.findViewById(R.id.action_name);
			enlargeText = action_card.findViewById(R.id.enlarge_text);
			note = (TextView) action_card.findViewById(R.id.action_note);
			noteLabel = (TextView) action_card.findViewById(R.id.action_note_label);
			monthsColumns = (ViewGroup) action_card.findViewById(R.id.months_colums);
			deleteButton = (View) action_card.findViewById(R.id.btn_delete_action_card);
			editButton = (View) action_card.findViewById(R.id.btn_edit_action_card);
			singleDateContainer = (View) action_card.findViewById(R.id.single_date_text_container);
			singleDateFrom = (TextView) action_card.findViewById(R.id.single_date_from);
			singleDateUntil = (TextView) action_card.findViewById(R.id.single_date_until);
			singleDateStart = (TextView) action_card.findViewById(R.id.single_date_start);
	
			singleDateEnd = (TextView) action_card.findViewById(R.id.single_date_end);
			clickListener = new ItemToggleListener(this);
			preDrawListener = new EllipsizeOnPreDraw(this);
		}
		public final TextView name;
		public final View enlargeText;
		public final TextView note;
		public final TextView noteLabel;
		public final View.OnClickListener clickListener;
		public final ViewGroup monthsColumns;
		public final View deleteButton; 
		public final View editButton;
		public final View singleDateContainer;
		public final TextView singleDateFrom;
		public final TextView singleDateUntil;
		public final TextView singleDateStart;
		public final TextView singleDateEnd;
		public final ViewTreeObserver.OnPreDrawListener preDrawListener;
		public static final int DEFAULT_INDEX = 0;
	}
	
	
	/**
	 * @param listener handles clicks on the delete and edit buttons
	 */
	public ActionItemDelegate(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup container) {
		View view = ViewInflater.inflate(container, 2131558470, false, 2);
		ActionItemHolder holder = new ActionItemHolder(view);
		// Both buttons share one listener; bindViewHolder tags each button with the bound item, so
		// the listener can read the item from the clicked view's tag.
		holder.deleteButton.setOnClickListener(listener);
		holder.editButton.setOnClickListener(listener);
		return holder;
	}

	/**
	 * Fills action_card view with all its content
	 *
	 * @param holder
	 * @param item
	 */
	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payLoads) {
		if (holder instanceof ActionItemHolder && item instanceof ActionDetail && ((ActionDetail) item).getPosition() == 7) {
			ActionDetail action = (ActionDetail) item;
			Context context = holder.itemView.getContext();
			holder.itemView.setTag(item);
			ActionItemHolder vh = (ActionItemHolder) holder;
			vh.deleteButton.setTag(item);
			vh.editButton.setTag(item);
			vh.name.setText(action.getTaskName());

			boolean hasNote = !TextUtils.isEmpty(action.getNotes());
			if (hasNote) {
				vh.note.setText(action.getNotes());
				vh.noteLabel.setVisibility(View.VISIBLE);
				vh.note.setVisibility(View.VISIBLE);
				// Max lines is reset to unlimited on every bind, since a recycled holder may still
				// carry a limit from its previous item; the pre-draw listener is then added so it
				// runs before the note is next drawn.
				vh.note.setMaxLines(Integer.MAX_VALUE);
				vh.note.getViewTreeObserver().addOnPreDrawListener(vh.preDrawListener);
			} else {
				vh.note.setVisibility(View.GONE);
				vh.noteLabel.setVisibility(View.GONE);
				// The enlarge control is hidden only in this branch; when a note exists this
				// method leaves its visibility unchanged.
				vh.enlargeText.setVisibility(View.GONE);
			}

			ActionEntity task = action.getTask();
			// Each range bound comes from PlantUtils using the completed flag and the task's date,
			// passing null for the date when the action has no task.
			int startYear = PlantUtils.yearOf(action.completed, task == null ? null : task.startDate);
			task = action.getTask();
			int endYear = PlantUtils.yearOf(action.completed, task == null ? null : task.endDate);
			task = action.getTask();
			int startMonth = PlantUtils.monthOfDate(action.completed, task == null ? null : task.startDate);
			task = action.getTask();
			int endMonth = PlantUtils.monthOfDate(action.completed, task == null ? null : task.endDate);
			// Cells from a previous bind are cleared first, or a recycled card would show two sets
			// of months.
			vh.monthsColumns.removeAllViews();
			ArrayList<String> names = PlantUtils.getMonthNames(true);
			for(int i = 0, size = names.size(); i < size; ++i) {
				MonthCellLayout monthCell = new MonthCellLayout(context);
				TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT, 1);
				monthCell.setLayoutParams(params);
				TextView monthName = (TextView) monthCell.findViewById(R.id.task_name);
				monthName.setText(names.get(i));
				monthName.setTextColor(ContextCompat.getColor(context, 2131099758));
				View column = monthCell.findViewById(R.id.column);
				View monthView = monthCell.findViewById(R.id.capsule);
				ArrayList<Integer> indexes = action.getIds();
				boolean isSelected = indexes != null && indexes.contains(i);
				// A capsule shows if its index is in getIds, or if within one year it lies from
				// startMonth to endMonth, or if the range runs into a later year with endMonth not
				// after startMonth and the index is at or after startMonth or at or before
				// endMonth. Example: month 10 of one year to month 1 of the next shows indexes 10,
				// 11, 0 and 1.
				if (!isSelected && (startMonth > i || i > endMonth || startYear != endYear) && (i < startMonth || endMonth > startMonth || startYear >= endYear) && (i > endMonth || endMonth > startMonth || startYear >= endYear))
					monthView.setVisibility(View.INVISIBLE);
				else
					monthView.setVisibility(View.VISIBLE);
				// Index 0 and index 11 each get their own column background; every other index
				// shares a third one.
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
				 // The capsule drawable is built from the same range values and tinted by action
				 // type only when a task exists; actions without a task keep it untinted.
				 Drawable d = DetailViewBinder.createMonthBackground(context, action, i, startYear, endYear, startMonth, endMonth, view);
				ActionEntity v = action.getTask();
				if (v != null) {
					DetailViewBinder.tintBackground(context, d, v.actionType);
				}
				view.setBackground(d);

				vh.monthsColumns.addView(monthCell);
			}
			if (action.completed) {
				vh.singleDateContainer.setVisibility(View.VISIBLE);
				// The from label appears only when a start text exists and the end text differs;
				// when start and end are equal, only the start text shows and the until and end
				// views hide.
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
	
	/**
	  * Click listener for the delete and edit buttons
	  */
	 public View.OnClickListener listener;
	 
}
