/*
 * Hosts three tab fragments in R.id.content and shows one at a time. onCreate adds all three in
 * one transaction, wires tab0 to tab2 to switchFragment with their index, then shows index 0.
 * Switching only toggles visibility, so each fragment keeps its views across tab changes.
 */
package com.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.base.BaseActivity;
import com.quarevex.FragmentHome1;

import org.unionapp.wcypt.R;

//主页：首页、资讯、产品三个标签，底部三个按钮切换
public class ActivityMainHome extends BaseActivity {
    /**
     * Set in onCreate to the latest created instance, giving other code the live home screen.
     */
    public static ActivityMainHome mMainHomeActivity;
    private final Fragment[] fragments = {new FragmentHome1(), new Fragment(), new Fragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        mMainHomeActivity = this;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.content, fragment);
        }
        transaction.commit();
        int[] tabs = {R.id.tab0, R.id.tab1, R.id.tab2};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchFragment(index);
                }
            });
        }
        switchFragment(0);
    }

    /**
     * Shows fragments[index] and hides the rest in one transaction; for example, index 1 shows the
     * second fragment and hides the first and third.
     */
    public void switchFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
