/*
 * Fetches a list of popular artists from the SOAP service when the activity is created and shows
 * them as plain strings. onCreate sets up a non-cancelable progress dialog. Get_Popular_Artist
 * then shows the dialog and starts an AsyncTask that calls the service off the UI thread. Its
 * onPostExecute dismisses the dialog, splits the response text on a separator and fills the list
 * through HistoryAdapter.
 */
package com.solvovel.yousounddownloader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Popular extends Activity {
    private static final String SOAP_ACTION_popular_artist = "urn:DoctorName_wsdl#get_popular_artist";
    private static final String METHOD_NAME_popular_artist  = "get_popular_artist";
    /**
     * Shared between onCreate and the task; only onPostExecute or the catch in Get_Popular_Artist
     * dismisses it.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_popular);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait ..");
        dialog.setCancelable(false);
        ((TextView)findViewById(R.id.id_Popular_footer)).setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.font_txt)));
       Get_Popular_Artist();
    }
    private void  Get_Popular_Artist(){
        try{
            dialog.show();
            new Songs_Search_Artist().execute();
        }catch(Exception ex){
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }
    /**
     * Holds the response text and any error across the background and UI-thread steps; list is
     * filled only in onPostExecute.
     */
    public class Songs_Search_Artist extends AsyncTask<Void, Void, Void> {
        String txt="", error;
        ArrayList<String> list=new ArrayList<String>();
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                SoapObject request = new SoapObject(configuration.NAMESPACE, METHOD_NAME_popular_artist);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(configuration.URL);
                androidHttpTransport.call(SOAP_ACTION_popular_artist, envelope);
                SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
                txt=resultsRequestSOAP.toString();
                // The SoapObject string form wraps the value in get_popular_artistResponse{return=
                // and ; }, and the two replacements strip that wrapper.
                txt = txt.replace("get_popular_artistResponse{return=", "");
                txt = txt.replace("; }", "");
            } catch (Exception e) {
                // On failure txt stays empty, so the list is left untouched and only the error is
                // shown.
                error=e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            if (error != null) Toast.makeText(Popular.this, error, Toast.LENGTH_LONG).show();
            if (!txt.equals("")) {
                try {
                   // The body is one string with ##Hpf## between artist names. For example,
                   // A##Hpf##B gives two items, and text without the separator gives a single
                   // item. String.split drops trailing empty strings, so a final separator adds no
                   // blank row.
                   String[] artists = txt.split("##Hpf##");
                    for(int i=0; i< artists.length;i++)
                    {
                        list.add(artists[i]);
                    }
                    ((ListView) findViewById(R.id.lstPopular)).setAdapter(new HistoryAdapter(list, Popular.this));
                    ((ListView) findViewById(R.id.lstPopular)).setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String ListItem = (String) parent.getItemAtPosition(position);
                        }

                    });
                }catch(Exception e){
                    Toast.makeText(Popular.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }
    }
}
