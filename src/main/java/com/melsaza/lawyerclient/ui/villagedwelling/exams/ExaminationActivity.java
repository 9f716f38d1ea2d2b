/*
 * Shows one exam as a row of pages, one question per page, and moves through them with each page's
 * next button. getParams_2 asks HomePresenter for the questions; showData receives them, keeps the
 * list, builds one ExaminationFragment per question and hands them to the ViewPager. The list must
 * be stored before the adapter is set, because each fragment reads it back through
 * getExaminationData when it builds its view. onPageSelected keeps the page counter current, and
 * getExamId gives fragments the exam id they send with each answer.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.exams;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.duke.dfileselector.R;
import com.melsaza.lawyerclient.bean.villagedwelling.Examination;
import com.melsaza.lawyerclient.bean.villagedwelling.Exams;
import com.melsaza.lawyerclient.ui.villagedwelling.FatherActivity;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class ExaminationActivity extends FatherActivity<HomePresenter> implements ViewPager.OnPageChangeListener {
    private ViewPager mPager;
    /**
     * Questions from the presenter. Null until showData runs, and each fragment reads it by index.
     */
    private List<Examination> mList;
    /**
     * Zero until the first page change, then the one-based number of the page on screen.
     */
    private int mCurrPager;
    /**
     * One fragment per question, in the same order as mList, so a fragment's index is also its
     * pager position.
     */
    private List<ExaminationFragment> mFragments=new ArrayList<>();

    @Override
    protected void initView() {
        initTitleBar("考试详情");
        mPager=(ViewPager) findViewById(R.id.viewpager);
        setText(R.id.tv_title, ((Exams) getObjectData()).Name);
        // Shows "1" before any page is selected, since mCurrPager starts at 0.
        setText(com.melsaza.lawyerclient.R.id.tv_pager,(mCurrPager+1)+"");
    }
    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void getParams_2() {
        // The exam object passed in by the caller doubles as the request argument, and the reply
        // comes back through showData.
        mPresenter.getExamination(getObjectData());
    }

    @Override
    public void showData(Object o, int index) {
        super.showData(o, index);
        if (o != null) {
            // Unchecked cast: the presenter is expected to deliver a list of Examination for this
            // call.
            mList= (List<Examination>) o;
            if (mList!=null){
                // With five questions this shows "/5", next to the current page number.
                setText(com.melsaza.lawyerclient.R.id.tv_pager_count,"/"+mList.size());
                for (int i = 0; i < mList.size(); i++) {
                    // The fragment only gets its index here and reads its question from mList
                    // later, so mList must already be set.
                    mFragments.add(ExaminationFragment.getInstance(i));
                    mFragments.get(i).setOnNextClickListener(new ExaminationFragment.OnNextClickListener() {
                        @Override
                        public void onNextClick(int mode) {
                            // Moves to the page after the one whose button was pressed, for
                            // example from index 2 to 3.
                            mPager.setCurrentItem(mode+1);
                        }
                    });
                }
                // FragmentPagerAdapter keeps the created fragments in the fragment manager and
                // serves them straight from mFragments.
                mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

                    @Override
                    public Fragment getItem(int position) {
                        return mFragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return mFragments == null ? 0 :mFragments.size();
                    }
                });
                mPager.addOnPageChangeListener(this);
            }

            // Block swiping; pages change only through the next button.
            mPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

        }
    }


    @Override
    protected void doOperate() {

    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.activity_examination;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the zero-based position to the number shown. Position 2 shows "3", giving "3/5"
        // with five questions.
        mCurrPager=position+1;
        setText(com.melsaza.lawyerclient.R.id.tv_pager,mCurrPager+"");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns the list or null before the data has arrived. Fragments call this from initView.
     */
    public List<Examination> getExaminationData(){
        if (mList!=null){
            return mList;
        }
        return null;
    }
    public int getExamId(){
        // Casts the same object used for the title, so the caller must pass an Exams instance.
        return  ((Exams) getObjectData()).Id;
    }
}
