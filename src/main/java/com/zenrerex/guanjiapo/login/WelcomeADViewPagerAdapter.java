/*
 * Supplies the pages of the welcome ad pager, one per AD in the list. Each page shows the ad's
 * image from its file path when that path is non-empty, and from its drawable resource otherwise.
 * Every page except the last is a plain ImageView. The last is inflated from view_welcome_last and
 * carries an enter button that leads to MainActivity.
 */
package com.zenrerex.guanjiapo.login;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.AppManage;
import com.zenrerex.guanjiapo.common.util.ImageLoadUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.main.MainActivity;
import com.zenrerex.guanjiapo.pojo.AD;

import java.util.List;

public class WelcomeADViewPagerAdapter extends PagerAdapter {
	Activity activity;
	private List<AD> ads;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;

	public WelcomeADViewPagerAdapter(Activity activity, List<AD> ads) {
		this.activity = activity;
		this.ads = ads;
		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageLoadUtil.getDefaultOptions();
	}
	
	@Override
	public int getCount() {
		// The page count follows the list passed to the constructor, which is held by reference.
		return ads.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity comparison is
		// enough.
		return view == object;
	}
	
	/**
	 * Removes the page view, which is the same object instantiateItem returned as its key.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AD ad = ads.get(position);
		
		View rtnView;
		
		// Only the page at index size-1 gets the enter button; with three ads, positions 0 and 1
		// are plain images and position 2 is the last page.
		if(position!=ads.size()-1)
			rtnView= createImageView( ad);
		else
			rtnView=createLastPage(ad);
		
		((ViewPager) container).addView(rtnView, 0);
		return rtnView;
	}
	
	private ImageView createImageView(final AD ad){
		ImageView imageView = new ImageView(activity);
		// Fills the pager page and scales the image to fit inside it without cropping.
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		int resources_drawable_id = ad.getResources_drawable_id();
		if(ad.getPath_sd()!=null && !"".equals(ad.getPath_sd())){
			ImageLoadUtil.displayFromFile(ad.getPath_sd(),imageView);
		} else {
			ImageLoadUtil.displayFromDrawable(resources_drawable_id, imageView);
		}
		return imageView;
	}
	
	private View createLastPage(AD ad){
		// Inflated without a parent; instantiateItem attaches it to the pager afterwards.
		View lastView = LayoutInflater.from(activity).inflate(R.layout.view_welcome_last, null);
		ImageView imageView = (ImageView)lastView.findViewById(R.id.iv);
		
		int resources_drawable_id = ad.getResources_drawable_id();
		if(ad.getPath_sd()!=null && !"".equals(ad.getPath_sd())){
			ImageLoadUtil.displayFromFile(ad.getPath_sd(),imageView);
		} else {
			ImageLoadUtil.displayFromDrawable(resources_drawable_id, imageView);
		}
		
		TextView tvEnter = (TextView)lastView.findViewById(R.id.tv);
		tvEnter.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
		// The enter button leaves the welcome pages through AppManage.finishAllAndJump, with
		// MainActivity as the target.
		tvEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			//进入 主程序
				AppManage.getInstance().finishAllAndJump(activity, MainActivity.class);
			}
		});
		return lastView;
	}

}
