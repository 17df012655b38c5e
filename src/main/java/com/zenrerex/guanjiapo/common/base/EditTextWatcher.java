/*
 * TextWatcher whose three callbacks do nothing, so a subclass overrides only the ones it needs;
 * the second constructor stores the given EditText in a private field.
 */
package com.zenrerex.guanjiapo.common.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher{

    private EditText editText;

    public EditTextWatcher(){
        super();
    }

    public EditTextWatcher(EditText editText){
        super();
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){
    }

    @Override
    public void afterTextChanged(Editable editable){
    }

}
