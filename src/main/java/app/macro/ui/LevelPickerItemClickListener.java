/*
 * Connects a level drop-down to a recoil command row. The listener is given the command, the row
 * holder, the level labels shown in the popup and the popup itself.
 */
package app.macro.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import com.tortavio.base.mapping.key.cmd.RecoilCommand;

import androidx.appcompat.widget.ListPopupWindow;

// Stores the picked level on the recoil command, shows its label and closes the popup.
public final class LevelPickerItemClickListener implements AdapterView.OnItemClickListener {
    public final RecoilCommand command;
    public final LevelTextViewHolder levelView;
    public final List levels;
    public final ListPopupWindow popup;

    public LevelPickerItemClickListener(RecoilCommand command, LevelTextViewHolder levelView, List levels, ListPopupWindow popup) {
        this.command = command;
        this.levelView = levelView;
        this.levels = levels;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The clicked list position is stored directly as the level, so level i and levels.get(i)
        // must stay in the same order. For example, picking the third entry sets level to 2 and
        // shows levels.get(2).
        command.level = position;
        levelView.levelView.setText((CharSequence)levels.get(position));
        popup.dismiss();
    }
}
