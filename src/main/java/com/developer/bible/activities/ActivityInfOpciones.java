/*
 * Shows a fullscreen, title-less screen with one text view holding the explanatory text for the
 * menu options, plus two Salir overloads that close it.
 */
package com.developer.bible.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.developer.bible.niv.R;

public class ActivityInfOpciones extends Activity {


    TextView text;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.informacion_opciones);



        text = (TextView) findViewById(R.id.txtInformacionOpciones);

        text.setText(getResources().getString(R.string.lb_resultado_informacion_opcion_menu));





    }

    /**
     * The View parameter matches the signature an XML android:onClick handler requires.
     */
    public void Salir(View view) {
        finish();
    }
    public void Salir() {
        finish();
    }

    public void llenarData(String vCodigonotas)
    {
    }
}
