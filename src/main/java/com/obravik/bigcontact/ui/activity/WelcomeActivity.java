/*
 * A first-run font-size picker: a wheel offers sizes 10 to 30, the title previews the chosen size,
 * and Save stores it through GlobalData and opens MainActivity. An unset size, stored as 0,
 * defaults to 20 and is saved right away.
 */
package com.obravik.bigcontact.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class WelcomeActivity extends AppCompatActivity {

    @BindView(R.id.wheel_size)
    WheelPicker wheelSize;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;

    List<String> mFontSizeData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        wheelSize.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Position p previews size p + 10, so position 0 shows 10sp.
                tvTitle.setTextSize(position + 10);
            }
        });

        loadFontSizeData();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = wheelSize.getCurrentItemPosition();
                int size = 10 + index;
                GlobalData.getInstance().saveFontSize(size);

                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so Back from the main screen
                // does not return here.
                finish();
            }
        });
    }


    private void loadFontSizeData() {
        // Builds the same 21-entry list as the settings screen, so a size saved here lines up with
        // that wheel's indexes.
        for (int i = 0; i <= 20; i++) {
            mFontSizeData.add("Size " + (10 + i));
        }
        wheelSize.setData(mFontSizeData);

        int fontSize = GlobalData.getInstance().getFontSize();
        // A 0 means no size has been saved yet, and 20 is stored at once so later reads get the
        // same default.
        if (fontSize == 0) {
            fontSize = 20;
            GlobalData.getInstance().saveFontSize(20);
        }

        int index = fontSize - 10;
        tvTitle.setTextSize(fontSize);

        // The saved size is selected half a second after posting, and a size of 20 gives index 10.
        wheelSize.postDelayed(() -> wheelSize.setSelectedItemPosition(index), 500);
    }
}
