package com.garnevan.zwyqjjcs.base;

/**
 * The base of the screens that load their data through the view model requests.
 */
public abstract class BaseViewModelActivity extends BaseActivity {
}
