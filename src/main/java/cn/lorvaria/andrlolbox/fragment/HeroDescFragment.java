/*
 * newInstance stores the hero's bg text in the arguments Bundle, and onCreateView reads it back
 * and shows it as HTML in the hero_bg TextView.
 */
package cn.lorvaria.andrlolbox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.R;

/**
 * 英雄故事: the hero's story.
 */
public class HeroDescFragment extends Fragment {

    /**
     * Arguments set through setArguments are kept when the system recreates the fragment, so the
     * text survives recreation.
     */
    public static HeroDescFragment newInstance(String bg) {
        HeroDescFragment fragment = new HeroDescFragment();
        Bundle args = new Bundle();
        args.putString("bg", bg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hero_desc, container, false);
        // A null bg, as from a missing key, shows an empty view. Otherwise Html.fromHtml renders
        // the tags in the text.
        String bg = getArguments().getString("bg");
        ((TextView) view.findViewById(R.id.hero_bg)).setText(bg == null ? "" : Html.fromHtml(bg));
        return view;
    }
}
