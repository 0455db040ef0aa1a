/*
 * Lets the user pick a sleep timer in minutes from the presets 10, 20, 30, 60 and 90 or a typed
 * custom value, with the check boxes acting as a radio group. onCreateView checks the preset equal
 * to the given time, or the custom row otherwise. OK passes getSelectedTime() to the parent
 * SleepTimeFragment.
 */
package com.prisario.music.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prisario.music.activity.base.BaseDialog;
import com.prisario.music.activity.fragment.SleepTimeFragment;

import music.mp3defaultplayermusic.R;

public final class DialogSleepTime extends BaseDialog implements View.OnClickListener {

    private EditText customTimeEdit;

    /**
     * Holds presetTimes.length + 2 boxes: indexes 0-4 match presetTimes, 5 is the custom row, and
     * 6 is one further row that getSelectedTime maps to 0.
     */
    private CheckBox[] checkBoxes;
    /**
     * 默认睡眠时间
     */
    private int defaultTime = 10;
    /**
     * 预设的时间
     */
    private int[] presetTimes = { 10, 20, 30, 60, 90 };

    public static DialogSleepTime newInstance(int time) {
        Log.e("DialogSelectSleepTime", "1睡眠时间：" + time);
        DialogSleepTime dialog = new DialogSleepTime();
        Bundle bundle = new Bundle();
        bundle.putInt("defaultTime", time);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            defaultTime = getArguments().getInt("defaultTime");
        }
        Log.e("DialogSelectSleepTime", "2睡眠时间：" + defaultTime);
        // 解析并设置布局
        View rootView = inflater.inflate(R.layout.dialog_select_sleep_time, null);
        LinearLayout checkboxLayout = (LinearLayout) rootView.findViewById(R.id.sleep_item_container);
        // 设置预设时间
        checkBoxes = new CheckBox[presetTimes.length + 2];
        for (int i = 0; i < checkBoxes.length; i++) {
            // Rows are read from every second child of the container, so i = 0..6 reads children
            // 0, 2, ..., 12.
            checkBoxes[i] = (CheckBox) checkboxLayout.getChildAt(i * 2).findViewById(R.id.sleep_item_checkbox);
            checkBoxes[i].setOnClickListener(this);
        }

        // 选中默认选项
        int selectItem = presetTimes.length;
        // selectItem starts at the custom index 5; for example, 60 stops at index 3, while 45
        // matches nothing and keeps 5.
        for (int i = 0; i < presetTimes.length; i++) {
            if (presetTimes[i] == defaultTime) {
                selectItem = i;
                break;
            }
        }
        checkBoxes[selectItem].setChecked(true);

        // 自定义时间
        customTimeEdit = (EditText) checkboxLayout.getChildAt(presetTimes.length * 2).findViewById(R.id.sleep_item_edittext);
        // The custom box shows the given time only when it is not a preset, so 45 shows "45" and
        // 30 shows "15".
        int timeValue = 15;
        if (selectItem == presetTimes.length) {
            timeValue = defaultTime;
        }
        customTimeEdit.setText(timeValue + "");

        // 对话框底部按钮监听
        rootView.findViewById(R.id.dialog_button_ok).setOnClickListener(this);
        rootView.findViewById(R.id.dialog_button_cancel).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_button_ok) {// 确定
            dismiss();
            ((SleepTimeFragment) getParentFragment()).setSleepTime(getSelectedTime());
        } else if (view.getId() == R.id.dialog_button_cancel) {// 取消
            dismiss();
        } else {
            // Any other click comes from a check box; unchecking all the others keeps at most one
            // box checked.
            for (CheckBox checkBox : checkBoxes) {
                checkBox.setChecked(view == checkBox);
            }
        }
    }

    /**
     * 获取选择的睡眠时间
     */
    private int getSelectedTime() {
        int selectedTime = 0;
        int i = 0;
        // i ends at the first checked index, or at checkBoxes.length when none is checked.
        for (i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].isChecked()) {
                break;
            }
        }
        // 未选中任何选项时按第一项处理
        if (i == checkBoxes.length) {
            i = 0;
        }

        if (i < presetTimes.length) {
            selectedTime = presetTimes[i];
        } else if (i == presetTimes.length) {
            // Empty or non-numeric text, or a value outside int range, throws here and falls back
            // to the first preset, 10 minutes.
            try {
                selectedTime = Integer.parseInt(customTimeEdit.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                selectedTime = presetTimes[0];
            }
        }
        // Index 6 matches neither branch and returns 0.
        return selectedTime;
    }

}
