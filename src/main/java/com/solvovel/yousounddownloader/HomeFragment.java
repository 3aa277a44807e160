/*
 * Shows a song list fetched from a SOAP service: either a search for the text in Home.Search_Text
 * or the popular-music list, chosen by Home.Type when the view is built. Each fetch shows a shared
 * blocking progress dialog and runs an AsyncTask. Its background step calls the service and strips
 * the response's wrapper text, and its post step dismisses the dialog and fills the song list from
 * the JSON array. A search first stores the query through Search.mDbHelper. Pressing the search
 * button stops Search.mediaPlayer if it is playing, then fetches again.
 */
package com.solvovel.yousounddownloader;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvovel.shamanland.fonticon.FontIconDrawable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class HomeFragment extends android.app.Fragment {
    View rootView;
    /**
     * Each task strips the method name followed by Response{return= from the response, so renaming
     * a method here also means changing that strip string in its task.
     */
    private static final String SOAP_ACTION = "urn:DoctorName_wsdl#getsearch";
    private static final String METHOD_NAME = "getsearch";
    private static final String SOAP_ACTION_popular_music = "urn:DoctorName_wsdl#get_popular_music";
    private static final String METHOD_NAME_popular_music = "get_popular_music";
    /**
     * Created once per view and shared by both tasks. It is not cancelable, so it stays up until a
     * task's onPostExecute or a catch block dismisses it.
     */
    public ProgressDialog dialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please Wait ..");
        dialog.setCancelable(false);
        Fonts();
        // Any Type other than Music falls back to a search, so None and unknown values behave the
        // same.
        if(Home.Type.equals("None")) {
            Get_Songs();
        }else if(Home.Type.equals("Music")){
            Get_Popular_Music();
        }else{
            Get_Songs();
        }
        Search_Click();
        return rootView;
    }
    /**
     * Returns true whenever getActiveNetworkInfo gives a non-null entry; a null entry means there
     * is no default network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            return false;
        } else
            return true;
    }
    private void Search_Click() {
        rootView.findViewById(R.id.id_home_Search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The typed text replaces the shared Home.Search_Text, which Get_Songs then writes
                // back into the box, stores, and sends as the query.
                Home.Search_Text=((EditText)rootView.findViewById(R.id.id_Home_SearchHere)).getText().toString();
                // Playback started elsewhere is stopped before the new results replace the list.
                if(Search.mediaPlayer.isPlaying()){
                    Search.mediaPlayer.stop();
                }
                Get_Songs();
            }
        });
    }
    private void  Fonts(){
        ((EditText)rootView.findViewById(R.id.id_Home_SearchHere)).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_txt)));
        ((TextView)rootView.findViewById(R.id.id_home_footer)).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_txt)));
        ((ImageView)rootView.findViewById(R.id.id_img_home_Search)).setImageDrawable(FontIconDrawable.inflate(getActivity(), R.xml.ic_2));
    }
    private void  Get_Songs(){
        try{
            ((EditText)rootView.findViewById(R.id.id_Home_SearchHere)).setText(Home.Search_Text);
            Search.mDbHelper.open();
            // The query is stored before the fetch starts. If anything in this block throws, the
            // catch shows the message, dismisses the dialog, and no fetch runs.
            Search.mDbHelper.Insert_S_text(Home.Search_Text);
            Search.mDbHelper.open();
            // The dialog must be shown before execute, because it is onPostExecute that dismisses
            // it.
            dialog.show();
            new Songs_Search().execute();
        }catch(Exception ex){
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }
    private void  Get_Popular_Music(){
        try{
            dialog.show();
            new Songs_Search_Music().execute();
        }catch(Exception ex){
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }
    /**
     * Runs the search call off the UI thread. Its fields carry the raw text and any error from
     * doInBackground to onPostExecute, which runs on the UI thread.
     */
    public class Songs_Search extends AsyncTask<Void, Void, Void> {
        String txt="", error;
        ArrayList<Songs_Data> songsList = new ArrayList<Songs_Data>();
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                SoapObject request = new SoapObject(configuration.NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // The query goes in the Mac property; hashcode is sent as a fixed literal.
                request.addProperty("Mac", Home.Search_Text);
                request.addProperty("hashcode", "123456789");
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(configuration.URL);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
                // The response is read through the SoapObject string form. For example,
                // getsearchResponse{return=[{...}]; } becomes [{...}] after the two replacements,
                // leaving only the JSON array.
                txt=resultsRequestSOAP.toString();
                txt = txt.replace("getsearchResponse{return=", "");
                txt = txt.replace("; }", "");
            } catch (Exception e) {
                // On failure txt keeps its empty default, so onPostExecute shows only the error
                // toast and leaves the previous list in place.
                error=e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            if (error != null) Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
            // Empty text means no response was read. Anything else must be a JSON array of
            // objects, each holding all nine keys read below. Otherwise the JSONException message
            // is shown and the list is not replaced.
            if (!txt.equals("")) {
                try {
                    JSONArray jsonarray = new JSONArray(txt);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject obj = jsonarray.getJSONObject(i);
                        // The last field here comes from permalink_url, while the popular-music
                        // task fills it from play_link.
                        songsList.add(new Songs_Data(obj.getString("count"), obj.getString("sitename"), obj.getString("image"), obj.getString("title"),obj.getString("download"),obj.getString("browse"),obj.getString("duration"),obj.getString("description"),obj.getString("permalink_url")));
                    }
                    ((ListView) rootView.findViewById(R.id.id_list_songs)).setAdapter(new SongsAdapter(songsList, getActivity()));
                    ((ListView)rootView.findViewById(R.id.id_list_songs)).setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String ListItem = (String) parent.getItemAtPosition(position);
                        }

                    });

                } catch ( JSONException e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    /**
     * Follows the same flow as Songs_Search, but the request carries no properties and calls the
     * popular-music method.
     */
    public class Songs_Search_Music extends AsyncTask<Void, Void, Void> {
        String txt="", error;
        ArrayList<Songs_Data> songsList = new ArrayList<Songs_Data>();
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                SoapObject request = new SoapObject(configuration.NAMESPACE, METHOD_NAME_popular_music);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(configuration.URL);
                androidHttpTransport.call(SOAP_ACTION_popular_music, envelope);
                SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
                txt=resultsRequestSOAP.toString();
                // Strips get_popular_musicResponse{return= and the trailing ; } so that only the
                // JSON array remains.
                txt = txt.replace("get_popular_musicResponse{return=", "");
                txt = txt.replace("; }", "");
            } catch (Exception e) {
                error=e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            if (error != null) Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
            if (!txt.equals("")) {
                try {
                    JSONArray jsonarray = new JSONArray(txt);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject obj = jsonarray.getJSONObject(i);
                        // Reads play_link instead of permalink_url for the final field; every
                        // other key matches the search task.
                        songsList.add(new Songs_Data(obj.getString("count"), obj.getString("sitename"), obj.getString("image"), obj.getString("title"),obj.getString("download"),obj.getString("browse"),obj.getString("duration"),obj.getString("description"),obj.getString("play_link")));
                    }
                    ((ListView) rootView.findViewById(R.id.id_list_songs)).setAdapter(new SongsAdapter(songsList, getActivity()));
                    ((ListView)rootView.findViewById(R.id.id_list_songs)).setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String ListItem=(String)parent.getItemAtPosition(position);
                        }

                    });
                } catch ( JSONException e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }
    }
}
