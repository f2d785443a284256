/*
 * Gathers every RadioButton below the group once inflation ends, walking nested view groups, and
 * registers one shared check handler on each, which keeps at most one button checked.
 */
package com.galrotix.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * A radio group whose buttons may sit anywhere inside it: checking one unchecks the others and
 * tells the listener which one is checked.
 */
public class RelativeRadioGroup extends RelativeLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RelativeRadioGroup group, int checkedId);
    }

    /**
     * Holds only the buttons found at inflation; buttons added later are neither tracked nor
     * unchecked by the others.
     */
    private final ArrayList<RadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener listener;

    public RelativeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children exist, so nested buttons can be found here.
        collectButtons(this);
    }

    private void collectButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                buttons.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener(this::onButtonChecked);
            } else if (child instanceof ViewGroup) {
                collectButtons((ViewGroup) child);
            }
        }
    }

    /**
     * Unchecking another button calls this again with checked false, which falls through, so only
     * the newly checked button reaches the listener.
     */
    private void onButtonChecked(CompoundButton button, boolean checked) {
        if (checked) {
            for (RadioButton other : buttons)
                if (other != button)
                    other.setChecked(false);
            // Reports the checked button's view id, such as R.id.chart1Year.
            if (listener != null)
                listener.onCheckedChanged(this, button.getId());
        }
    }
}
