/*
 * Stand-in for the UVCCamera "common" library's BaseActivity (not served by a registry): the printer screens only
 * extend it and call the AppCompatActivity lifecycle, so it is a plain AppCompatActivity.
 */
package com.serenegiant.common;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
