package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.gridlayout.widget.GridLayout;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.activity.MultiPlayActivity;

/**
 * Обрабатывает изменения режима отображения.
 * <p>
 * Перестраивает {@link androidx.gridlayout.widget.GridLayout} под выбранный
 * пользователем режим 2x2 или 3x3.
 */
public final class DisplayModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Ссылка на родительскую активность {@link MultiPlayActivity}.
     */
    public final MultiPlayActivity activity;

    /**
     * Создает новый экземпляр обработчика изменений режима отображения.
     * <p>
     * @param paramMultiPlayActivity Ссылка на родительскую активность {@link MultiPlayActivity}.
     */
    public DisplayModeChangeListener(MultiPlayActivity paramMultiPlayActivity) {
        activity = paramMultiPlayActivity;
    }

    /**
     * Обрабатывает изменение выбранного режима отображения.
     * @param param0 Группа переключателей.
     * @param param1 ID выбранного переключателя.
     */
    @Override
    public final void onCheckedChanged(RadioGroup param0, int param1) {
        MultiPlayActivity activity = this.activity;
        // Ids other than the two display buttons leave the grid unchanged.
        GridLayout grid = (GridLayout) activity.findViewById(R.id.fragment_container_grid);

        // Перестраиваем сетку под выбранный режим (2x2 или 3x3).
        if (param1 == R.id.display_4_wnd) {
            // Вариант 2x2.
            while (grid.getChildCount() > 4) {
                // Extra cells are removed from the end, so the first four are kept. A grid with
                // fewer than four children gets none added.
                grid.removeViewAt(grid.getChildCount() - 1);
            }
            for (int index = 0; index < grid.getChildCount(); index = index + 1) {
                View child = grid.getChildAt(index);
                GridLayout.LayoutParams params = (GridLayout.LayoutParams) child.getLayoutParams();
                // Cell index maps to column index % 2 and row index / 2, so index 3 goes to column
                // 1, row 1. A weight of 1 splits the space evenly.
                params.columnSpec = GridLayout.spec(index % 2, 1f);
                params.rowSpec = GridLayout.spec(index / 2, 1f);
                // Ids become 1 to 4 here and 1 to 9 in the 3x3 branch, in cell order.
                child.setId(index + 1);
            }
            // Counts are lowered only after every child has a spec inside 2x2, while the 3x3
            // branch raises them first, so the counts never fall below the children's positions.
            grid.setColumnCount(2);
            grid.setRowCount(2);
        } else if (param1 == R.id.display_9_wnd) {
            // Вариант 3x3.
            grid.setColumnCount(3);
            grid.setRowCount(3);
            // New cells are inflated from grid_item and appended until there are nine. Existing
            // children are kept.
            while (grid.getChildCount() < 9) {
                grid.addView(LayoutInflater.from(activity).inflate(R.layout.grid_item, grid, false));
            }
            for (int index = 0; index < grid.getChildCount(); index = index + 1) {
                View child = grid.getChildAt(index);
                GridLayout.LayoutParams params = (GridLayout.LayoutParams) child.getLayoutParams();
                // In 3x3, index 5 maps to column 2, row 1.
                params.columnSpec = GridLayout.spec(index % 3, 1f);
                params.rowSpec = GridLayout.spec(index / 3, 1f);
                child.setId(index + 1);
            }
        }
    }
}
