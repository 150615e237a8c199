/*
 * Shows a tabbed picker of text templates grouped by category, and returns the chosen template's
 * title to the calling screen before closing. initData needs the pager and tab views that
 * initViews looks up, so it must run after it. initData turns each row of tabItems into a list
 * page and hands the pages and tabTitles to a pager adapter. It then binds the tabs to that pager.
 */
package com.fenvilin.strongmonitor.synthesis.template;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import java.util.ArrayList;
import java.util.List;

import mvp.TemplatePagerAdapter;
import mvp.TemplatePresenter;
import mvp.TemplateView;

public class TemplateActivity extends BaseActivity implements TemplateView {


	private ViewPager  mViewPager;
	private TabLayout tabLayout;
	private List items;
	private List templateList;
	/**
	 * Holds one ListView per category, in tabItems order, so page i lines up with tabTitles[i]
	 * inside the pager adapter.
	 */
	private List pages;
	private TemplatePresenter mTemplatePresenter;


	// Category titles shown in the tabs
	private String[] tabTitles=new String[]{
			"餐饮美食","服饰服装","家纺床上用品","母婴玩具","清仓甩货",
			"手机通讯","数码家电","童装","鞋袜促销"
	};

	// Template titles per category, in the same order as tabTitles
	private String[][] tabItems=new String[][]{
			{"羊蝎子火锅","火锅店","火锅店","火锅店","宁乡枸杞","韭菜盒子","沙茶鱿鱼","凉粉","蛋挞",
			"鸡排店","海鲜自助火锅","臭豆腐"},
			{"服饰","男装","女士内衣","羊绒批发","羽绒服","服饰","服装超市","展销会","服装城","母婴店",
					"特价处理","羽绒服","羽绒服","服饰商场","服装广场","感恩回馈","服装批发","服装折扣"},
			{"周年庆","全友家居","以旧换新","布艺家纺","活动促销","晨曦家纺","清仓特价","活动促销","清仓特价","感恩盛典",
					"清仓特价","活动促销","清仓特价","活动促销","活动促销","假日活动","活动促销","限时免单"},
			{"儿童乐园","杂货店","母婴店","童车童床","童车童床","母婴店周年庆","母婴店","奶粉促销","母婴店周年庆",
					"母婴店开业","母婴店周年庆","母婴店促销","周年店庆"},
			{"袜子清仓","拖鞋清仓","特价店","服装清仓","节日特价","拖鞋清仓","皮鞋清仓","房租到期",
					"服装清仓","皮鞋清仓","服装清仓","服装特价","断码清仓","清仓甩卖","鞋子清仓",
					"换季清仓","门面到期","服装清仓"},
			{"手机卖场",
					"靓号专卖",
					"假日优惠",
					"店庆送礼",
					"假日优惠",
					"以旧换新",
					"用户回馈",
					"新店开张",
					"周年店庆",
					"搬迁答谢",
					"假日优惠",
					"电信促销",
					"周年店庆",
					"商家促销",
					"电信促销",
					"周年店庆",
					"移动促销",
					"新店开张",

			},
			{"假期回馈","新店开张","新店开张","假日优惠","假日优惠","热水器","假日优惠",
					"假日优惠","新店开业","新店开业","假日优惠","活动促销","优惠酬宾","假日优惠",
					"电脑促销","家电促销","周年店庆","家电促销"},
			{"童装促销","童装促销","童装清仓"},
			{"袜子促销","周年店庆","袜子促销","袜子促销","袜子促销","袜子促销","服装促销","袜子促销","袜子促销",
					"袜子促销","袜子清仓","袜子清仓"}
	};


	private TemplatePagerAdapter mTemplatePagerAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_template_view;
	}

	@Override
	protected void initViews() {
		mViewPager = findViewById(R.id.view_pager);
		tabLayout = findViewById(R.id.tab_layout);
	}

	/**
	 * One list page per category. A picked template goes back to the synthesis screen as its text
	 * (result 1199, "result"); the tree holds the templates' titles only, so the title is the text.
	 */
	@Override
	protected void initData() {
		pages = new ArrayList();
		// tabItems and tabTitles each have nine entries and are matched by index; rows vary in
		// length, for example the eighth row has three titles.
		for (String[] titles : tabItems) {
			ListView page = new ListView(this);
			page.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
			page.setOnItemClickListener((parent, view, position, id) -> {
				// The lambda captures this iteration's titles row, so position indexes that page's
				// own list; tapping the first item on the last tab returns tabItems[8][0].
				// Duplicate titles within a row return identical text.
				setResult(1199, new Intent().putExtra("result", titles[position]));
				finish();
			});
			pages.add(page);
		}
		mTemplatePagerAdapter = new TemplatePagerAdapter(pages, tabTitles);
		mViewPager.setAdapter(mTemplatePagerAdapter);
		// Tab labels come from the adapter's page titles, so this call must follow setAdapter.
		tabLayout.setupWithViewPager(mViewPager);
	}
}
