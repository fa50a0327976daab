/*
 * Hosts four Flutter pages behind a bottom navigation bar, one page per tab. onCreate builds the
 * bar with four items in the same order as the route list and registers the activity as its
 * listener. initFragment then creates one FlutterFragment per route and shows the first. Selecting
 * a tab calls showFragment with the tab index, which hides every fragment the manager holds and
 * then shows or adds the chosen one, so each page is created once and afterwards only toggled.
 */
package com.cyrelia.dreamwoods.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.idlefish.flutterboost.containers.FlutterFragment;
import com.cyrelia.dreamwoods.R;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentActivity extends FragmentActivity implements BottomNavigationBar.OnTabSelectedListener {
    private static final String TAG_FLUTTER_FRAGMENT ="flutter_fragment";
    private BottomNavigationBar bottomNavigationBar;
    Fragment currentFragment;
    FragmentManager mFragmentManager;
    /**
     * Initial tab index for the bar; it must match the first fragment shown in initFragment, which
     * is index 0.
     */
    int lastSelectedPosition = 0;
    private String TAG = MainFragmentActivity.class.getSimpleName();
    List<Fragment> fragments =new ArrayList<>();
    private FlutterFragment flutterFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);

        bottomNavigationBar.setTabSelectedListener(this)
                .setMode(BottomNavigationBar.MODE_FIXED)  //设置tab栏模式,tab之间是紧挨着的，不能活动
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                //设置背景在被选中或未被选中的颜色
                .setActiveColor("#FFD800")
                .setInActiveColor("#837DE2")
                .setBarBackgroundColor("#423BA6")
                .setBackground(null)
        ;
        //增加底部tab栏目
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.tabbar_home_select, "首页").setInactiveIconResource(R.mipmap.tabbar_home_unselect))
                .addItem(new BottomNavigationItem(R.mipmap.tabbar_game_select, "游戏").setInactiveIconResource(R.mipmap.tabbar_game_unselect))
                .addItem(new BottomNavigationItem(R.mipmap.tabbar_integral_select, "积分").setInactiveIconResource(R.mipmap.tabbar_integral_unselect))
                .addItem(new BottomNavigationItem(R.mipmap.tabbar_mine_select, "我的").setInactiveIconResource(R.mipmap.tabbar_mine_unselect))

         .setFirstSelectedPosition(lastSelectedPosition)
        .initialise();

        initFragment();

    }

    public void initFragment() {
        // Order matters: list index equals tab index, so /home is tab 0 and /mine is tab 3.
        fragments.add(getFlutterFragment("/home"));
        fragments.add(getFlutterFragment("/game"));
        fragments.add(getFlutterFragment("/task"));
        fragments.add(getFlutterFragment("/mine"));
        mFragmentManager = getSupportFragmentManager();
        currentFragment= fragments.get(0);
        showFragment(0);
    }

    public  FlutterFragment getFlutterFragment(String url){
        // Each call builds a fragment with its own new Flutter engine, opened at the given route.
        return new FlutterFragment.NewEngineFragmentBuilder().url(url).build();

    }


    public void showFragment(int position) {
        //隐藏所有已添加的Fragment，再显示或添加目标Fragment
        currentFragment=  fragments.get(position);
        try {
            Fragment fragment= fragments.get(position);
            FragmentTransaction ft = mFragmentManager.beginTransaction();

            // Hiding everything already added, not just currentFragment, leaves only the target
            // visible once it is shown or added.
            List<Fragment> addedFragments =mFragmentManager.getFragments();
            for (Fragment added: addedFragments) {
                ft.hide(added);
            }

           if(addedFragments.contains(fragment)||fragment.isAdded()){
               ft.show(fragment).commit();
           }else{
               // For a fragment not yet added, a separate removal transaction is committed ahead
               // of ft. ft then adds the fragment into fl_main under the shared tag and commits
               // the hides together with the add.
               mFragmentManager.beginTransaction().remove(fragment).commit();
               ft.add(R.id.fl_main, fragment,TAG_FLUTTER_FRAGMENT).commit();
           }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * BottomNavigation Methods
     */
    @Override
    public void onTabSelected(int position) {
        Log.d(TAG, "onTabSelected() called with: position = [" + position + "]");

        showFragment(position);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
