/*
 * Screen for entering a new contact, acting as the IAddView of AddContactPresenter. A Save click
 * shows the loading dialog and passes the raw field texts to the presenter, which answers on the
 * main thread with finishActivity or showError, and each of those answers hides the dialog first.
 */
package com.obravik.bigcontact.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.obravik.bigcontact.R;
import com.obravik.bigcontact.bean.Contact;
import com.obravik.bigcontact.presenter.IAddPresenter;
import com.obravik.bigcontact.presenter.impl.AddContactPresenter;
import com.obravik.bigcontact.ui.widget.LoadingDialog;
import com.obravik.bigcontact.utils.Alert;
import com.obravik.bigcontact.view.IAddView;

/**
 * Name and number fields; Save has the presenter insert the contact while the loading dialog
 * shows, then closes with RESULT_OK.
 */
public class AddContactActivity extends AppCompatActivity implements IAddView {

    private EditText etName, etNumber;
    private LoadingDialog mLoadingDialog;
    private IAddPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        etName = findViewById(R.id.etName);
        etNumber = findViewById(R.id.etNumber);
        Button btnSave = findViewById(R.id.btnSave);
        mLoadingDialog = new LoadingDialog(this);
        mPresenter = new AddContactPresenter(this);
        // The view must be attached before any click, because addContact reports back through it.
        mPresenter.attachView(this);

        btnSave.setOnClickListener(v -> {
            mLoadingDialog.show();
            mPresenter.addContact(etName.getText().toString(), etNumber.getText().toString());
        });
    }

    @Override
    public void finishActivity(Contact contact) {
        mLoadingDialog.hide();
        // Only RESULT_OK goes back to the caller; the saved Contact is not put into the result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String error) {
        mLoadingDialog.hide();
        // The dialog is hidden so the fields can be corrected and Save pressed again.
        Alert.toast(this, error);
    }
}
