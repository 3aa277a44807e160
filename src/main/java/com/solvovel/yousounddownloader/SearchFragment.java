/*
 * Builds the start screen: loads two banner ads, applies the custom fonts and icon, and wires
 * three buttons that open other screens. The popular-artists button opens Popular. The
 * popular-music and search buttons both open Home, passing a Type extra of Music or None, and
 * search also passes the typed text as SearchText.
 */
package com.solvovel.yousounddownloader;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solvovel.shamanland.fonticon.FontIconDrawable;
import com.solvovel.shamanland.fonticon.FontIconTypefaceHolder;

public class SearchFragment extends android.app.Fragment {
    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        Add_Ads();
        Fonts();
        PopularArtists_Click();
        PopularMusic_Click();
        Search_Click();
        return rootView;
    }
    private void Add_Ads(){

        // One request is built and loaded into both ad views.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Add the ad to the page
        ((AdView)rootView.findViewById(R.id.Ads1)).loadAd(adRequest);
        ((AdView)rootView.findViewById(R.id.Ads2)).loadAd(adRequest);
    }
    private void Fonts(){
        ((TextView)rootView.findViewById(R.id.id_SearchText)).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_txt)));
        ((TextView)rootView.findViewById(R.id.id_search_footer)).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_txt)));
        ((EditText)rootView.findViewById(R.id.id_SearchHere)).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_txt)));
        // The icon font is set up from the flaticon.ttf asset before the search icon is inflated
        // from R.xml.ic_2 on the next line.
        FontIconTypefaceHolder.init(getActivity().getAssets(), "flaticon.ttf");
        ((ImageView)rootView.findViewById(R.id.id_img_Search)).setImageDrawable(FontIconDrawable.inflate(getActivity(), R.xml.ic_2));
    }
    private void PopularArtists_Click(){
        // Each click starts a new activity through an explicit Intent built with setClass.
        rootView.findViewById(R.id.id_img_popular_artists).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("Type","Artists");
                intent.setClass(getActivity(), Popular.class);
                startActivity(intent);
            }
        });
    }
    private void PopularMusic_Click(){
        rootView.findViewById(R.id.id_img_popular_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // HomeFragment calls Get_Popular_Music only when Home.Type equals Music; any other
                // value runs a search.
                intent.putExtra("Type","Music");
                intent.setClass(getActivity(), Home.class);
                startActivity(intent);
            }
        });
    }
    private void Search_Click(){
        rootView.findViewById(R.id.id_Search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Home.class);
                // With Type None, HomeFragment takes the search path when Home.Type holds this
                // value. The text is read at click time, so an empty box sends an empty string
                // rather than null.
                intent.putExtra("Type","None");
                intent.putExtra("SearchText",((EditText)rootView.findViewById(R.id.id_SearchHere)).getText().toString());
                startActivity(intent);
            }
        });
    }
}
