package app.overlay;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.key.Info;

/**
 * Text watcher shared by several fields; {@code mode} selects what a change does:
 *
 * <ul>
 *   <li><b>mode 0</b> &rarr; stores the text in {@link MappingData#description}.</li>
 *   <li><b>mode 1</b> &rarr; passes the text to a {@link MappingFieldSetter}.</li>
 *   <li><b>mode 2</b> &rarr; stores the text in {@link Info#description}.</li>
 *   <li><b>any other mode</b> &rarr; updates the buttons of a {@link SearchView}
 *       while its query text changes.</li>
 * </ul>
 */
public final class FieldTextWatcher implements TextWatcher {

    public final int mode;
    public final Object target;

    public FieldTextWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The search view mode reacts only in onTextChanged.
        if (mode == 3) return;
        String value = (s != null) ? s.toString() : null;
        // A null Editable changes nothing.
        if (value == null) return;
        switch (mode) {
            case 0: ((MappingData) target).description = value; break;
            case 1: ((MappingFieldSetter) target).invoke(value); break;
            case 2: ((Info) target).description = value; break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence c, int start, int before, int count) {
        if (mode == 0 || mode == 1 || mode == 2) return;
        // Search view: show or hide its buttons by whether the query is empty (the view's own
        // watcher stores the query).
        SearchView self = (SearchView) target;
        // The public refresh runs the submit, close, voice and submit-area updates that the
        // library's own watcher runs.
        self.setSubmitButtonEnabled(self.isSubmitButtonEnabled());
        c.toString();
    }
}
