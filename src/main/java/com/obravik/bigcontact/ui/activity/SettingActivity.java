/*
 * Lets the user pick a font size and a recent-list limit on two wheel pickers, with the font size
 * previewed on a sample text. Both values are saved through GlobalData when Save is pressed. Font
 * wheel index i maps to size 10 + i (10 to 30), and limit wheel index i maps to limit i + 1 (1 to
 * 100). Stored values preselect the wheels after a half-second delay, and Save also calls
 * updateContactRecent before closing.
 */
package com.obravik.bigcontact.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.obravik.bigcontact.GlobalData;
import com.obravik.bigcontact.R;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends AppCompatActivity {

    @BindView(R.id.wheel_size)
    WheelPicker wheelSize;
    @BindView(R.id.wheel_limit_recent)
    WheelPicker wheelLimitRecent;
    @BindView(R.id.tv_example)
    AppCompatTextView tvExample;
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;

    List<String> mFontSizeData = new ArrayList<>();
    List<String> mLimitRecentData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Binding must follow setContentView so the annotated fields are found in the inflated
        // layout.
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.setting));
        }


        wheelSize.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Position 0 is size 10, so position 8 previews 18sp.
                tvExample.setTextSize(position + 10);
            }
        });

        wheelLimitRecent.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

            }
        });

        loadFontSizeData();
        loadLimitRecentData();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = wheelSize.getCurrentItemPosition();
                // Same mapping as the preview, so index 10 saves size 20.
                int size = 10 + index;
                GlobalData.getInstance().saveFontSize(size);

                index = wheelLimitRecent.getCurrentItemPosition();
                // Wheel indexes start at 0 but limits start at 1, so index 4 saves a limit of 5.
                GlobalData.getInstance().saveLimitRecent(index + 1);
                GlobalData.getInstance().updateContactRecent();

                finish();
            }
        });
    }

    private void loadFontSizeData() {
        // Builds 21 entries, for i from 0 to 20 inclusive, labelled Size 10 to Size 30.
        for (int i = 0; i <= 20; i++) {
            mFontSizeData.add("Size " + (10 + i));
        }
        wheelSize.setData(mFontSizeData);

        int fontSize = GlobalData.getInstance().getFontSize();
        // A stored 0 counts as never set: the default 20 is saved at once, and it selects index
        // 10.
        if (fontSize == 0) {
            fontSize = 20;
            GlobalData.getInstance().saveFontSize(20);
        }

        int index = fontSize - 10;
        tvExample.setTextSize(fontSize);

        // The selection is applied 500 ms after posting, and index must be effectively final for
        // the lambda to capture it.
        wheelSize.postDelayed(() -> wheelSize.setSelectedItemPosition(index), 500);


    }

    private void loadLimitRecentData() {
        for (int i = 1; i <= 100; i++) {
            mLimitRecentData.add(String.valueOf(i));
        }
        wheelLimitRecent.setData(mLimitRecentData);

        wheelLimitRecent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A stored limit n selects index n - 1, so 50 selects the entry labelled 50.
                wheelLimitRecent.setSelectedItemPosition(GlobalData.getInstance().getLimitRecent() - 1);
            }
        }, 500);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like Back, and returning true marks the item handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
