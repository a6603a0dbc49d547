package cn.renlario.aonicardv.module.adpter.recorder;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.recorder.RecorderPhotoFragment;
import cn.renlario.aonicardv.module.ui.recorder.RecorderUrgentFragment;
import cn.renlario.aonicardv.module.ui.recorder.RecorderVideoFragment;

/**
 * The album's three pages: 0 normal videos, 1 event videos, 2 photos. getItem always returns the
 * same fragment of a page, so the album can read its item count.
 */
public class RecorderAlbumAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments = {new RecorderVideoFragment(), new RecorderUrgentFragment(), new RecorderPhotoFragment()};
    private String[] titles;

    public RecorderAlbumAdapter(FragmentManager fm, Context context) {
        // Legacy behaviour: the adapter sets each page's user-visible hint, which the pages read.
        super(fm);
        titles = new String[]{context.getString(R.string.album_tab_video), context.getString(R.string.album_tab_event_video),
                context.getString(R.string.album_tab_photo)};
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
