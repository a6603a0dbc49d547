// Stand-in for the AutoLayout library (not served by any registry): only the members this app
// calls. The app uses it only as the superclass of its screens; layouts here are written in dp,
// so no rescaling of inflated views is done and this is a plain AppCompatActivity.
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
