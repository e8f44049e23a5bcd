/*
 * A horizontal row that shows one app's icon and name and opens the app's store page when tapped.
 * init inflates app_items into this layout and binds the two child views. setData fills them from
 * an AppModel: Picasso loads the icon from its URL, and the click listener passes the store id to
 * GooglePlay.open.
 */
package com.obravik.bigcontact.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.model.AppModel;
import com.obravik.bigcontact.utils.GooglePlay;

public class AppView extends LinearLayout {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;

    public AppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.app_items, this, true);
        // With attachToRoot true, inflate returns this view itself, so both arguments are the same
        // AppView and the lookups search its inflated children.
        ButterKnife.bind(view, this);

    }

    public void setData(AppModel app) {
        // A null app changes nothing, so any earlier icon, name and click listener stay in place.
        if (app != null) {
            // A null or empty URL skips loading and keeps whatever image ivIcon already shows.
            if (!TextUtils.isEmpty(app.getIconUrl())) {
                Picasso.get().load(app.getIconUrl()).into(ivIcon);
            }
            tvName.setText(app.getName());
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast requires the view's context to be an Activity.
                    GooglePlay.open((Activity) getContext(), app.getStoreId());
                }
            });
        }
    }
}
