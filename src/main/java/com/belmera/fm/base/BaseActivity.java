/*
 * Runs each subclass's startup in a fixed order: it sets the layout the subclass names, binds
 * views with ButterKnife, then calls init.
 */
package com.belmera.fm.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // Binding needs the inflated views, and init runs after it so the bound fields are already
        // set.
        ButterKnife.bind(this);
        init();
    }

    protected abstract int getLayoutResource();

    protected abstract void init();
}
