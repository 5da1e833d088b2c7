/*
 * Launcher screen that keeps the daily verse alarm scheduled and then opens the Bible activity.
 * onCreate reads the date saved in ConfigHoraAlarma.txt and turns it into days before today
 * through ConvertirFecha. It reschedules through AsignarNotifcaciones once more when 0 to 15 days
 * have passed and the ReAsignarNotify.txt marker is not "2.1", and every time otherwise.
 * Rescheduling cancels the request code 111 broadcast, registers a daily 9:30 alarm for MyReceiver
 * under code 112 and rewrites the saved date. The class also holds static state shared with other
 * screens: a verse adapter and book name filled by ObtenerPalabraDiaria, and the counter behind
 * isAnuncioFull.
 */
package com.developer.bible.niv;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.developer.bible.activities.Bible;
import com.developer.bible.activities.SearchActivity;
import com.developer.bible.adapters.VerseAdapter;
import com.developer.bible.data.Book;
import com.developer.bible.data.Bookmarks;
import com.developer.bible.data.Verse;
import com.developer.bible.providers.BibleLibrary;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class index extends Activity{
    /**
     * Static fields outlive this activity and are shared by every caller of ObtenerPalabraDiaria
     * and isAnuncioFull in the process.
     */
    static VerseAdapter adapter2;
    private static List<Verse> verses2;
    static String LibrosBiblia;
    private PendingIntent pendingIntent;
    private int id_alarma;
    /**
     * Set to true, with the counter at 0, in onCreate; after that only isAnuncioFull and
     * setAnuncioFull change them.
     */
    private static boolean AnuncioFull;
    static int CantidadAnuncioFull ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.index_);
        setTitle("Books of the Bible");
        // The range 0 to 15 means the alarm was set recently; -1 stands for a missing or
        // unparsable date, and together with negative differences it falls to the else branch.
        if( ConvertirFecha(GetConfiguracionHora())<16 && ConvertirFecha(GetConfiguracionHora())>-1 ){

// Writing "2.1" to the marker file makes this in-range reschedule happen only once; after that
// only the else branch reschedules.
if(!GetConfiguracionHora("ReAsignarNotify.txt").contentEquals("2.1")){
    try{
        AsignarNotifcaciones();
        GuardarConfiguracionHora("2.1","ReAsignarNotify.txt");

    }catch (Exception ex){

        System.out.println("Error Bible "+ex.getMessage());
    }
}


        }
        else {
                    // More than 15 days, a future date or no readable date: reschedule every time.
                    try{
                        AsignarNotifcaciones();}
                        catch (Exception ex2){


                            System.out.println("Erro Bible "+ex2.getMessage());
                        }


        }

        // Ad state resets each time this screen is created.
        AnuncioFull=true;
        CantidadAnuncioFull=0;
        // Bible starts right away; finish is not called, so this screen stays beneath it.
        Intent  myIntent = new Intent(index.this, Bible.class);
        index.this.startActivity(myIntent);
    }

    /**
     * Same steps as StarterService.getFechasSucesos, with CancelarAlarmas first; id_alarma is 111
     * while the cancel runs and 112 once setFechasAlarmas2 increments it.
     */
    public  void  AsignarNotifcaciones(){
        Calendar currentDate = Calendar.getInstance(); //Get the current date
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
        String dateNow = formatter.format(currentDate.getTime());
        int mes,dia,year;
        id_alarma=111;
        try {

            // The cancel has to come before setFechasAlarmas2, because that call moves id_alarma
            // past the code cancelled here.
            CancelarAlarmas();

            year  = Integer.parseInt( dateNow.substring(0, 4));
            mes =  Integer.parseInt( dateNow.substring(5, 7))-1;
            dia = Integer.parseInt( dateNow.substring(8, 10));


            setFechasAlarmas2(year,mes,dia);
            GuardarConfiguracionHora(dateNow);

        } catch (Exception e) {
            System.out.println("bloque de codigo donde se trata el problema "+e.getMessage());
        }
    }

    /**
     * Overwrites ConfigHoraAlarma.txt with the date just scheduled; onCreate later compares that
     * value with today.
     */
    public void GuardarConfiguracionHora(String cadena) {

        try {
            OutputStreamWriter fout =
                    new OutputStreamWriter(
                            openFileOutput("ConfigHoraAlarma.txt", Context.MODE_PRIVATE));
            fout.write(cadena);
            fout.close();
        } catch (Exception ex) {
            Log.e("Ficheros", "Error al escribir fichero a memoria interna");
        }
    }

    //Lee la configuración del tiempo el la notificación.
    public String GetConfiguracionHora() {
        // Stays "" when the file cannot be opened, and ConvertirFecha turns "" into -1.
        String cadena="";
        try {
            BufferedReader fin =
                    new BufferedReader(
                            new InputStreamReader(
                                    openFileInput("ConfigHoraAlarma.txt")));
            cadena = fin.readLine();
            fin.close();
        } catch (Exception ex) {
            Log.e("Ficheros", "Error al leer fichero desde memoria interna");
        }
        return cadena.toString();
    }
    /**
     * Returns the whole days from fecha to today, or -1 when fecha does not parse. Both dates
     * parse to local midnight and the integer division truncates, so a date 3 days back gives 3
     * and a future date gives a negative number.
     */
    public int ConvertirFecha(String fecha) {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = dateFormat.format(c.getTime());
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-M-d");
        SimpleDateFormat fmt2 = new SimpleDateFormat("yyyy-MM-dd");

        int Dias=-1;
        try {
            Date dateFirstDate = fmt.parse(fecha);
            Date dateFirstDateConverted = fmt2.parse(fecha);
            Date dateLastDate = fmt2.parse(formattedDate);

            long diffMillis = dateLastDate.getTime() - dateFirstDateConverted.getTime();
            Dias = (int) (diffMillis / DateUtils.DAY_IN_MILLIS);

            System.out.println("biblia ==> Hay "+Dias +" dias de diferencia");

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Dias;
    }

    /**
     * FLAG_CANCEL_CURRENT drops any existing PendingIntent for the current id_alarma before making
     * a new one, and AlarmManager.cancel then removes any alarm whose intent matches it.
     */
    public void CancelarAlarmas() {

        Intent myIntent = new Intent(this, MyReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(this, id_alarma, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

        alarmManager.cancel(pendingIntent);
        System.out.println("entro en la funcion ");
    }

    /**
     * Loads verses into the static adapter and returns one verse at random. pick ranges from 0 to
     * count-1, and an empty list makes nextInt throw. The loop runs exactly once.
     */
    public static String ObtenerPalabraDiaria(Context context){

        verses2 = BibleLibrary.getVerses(context.getContentResolver(), 20);
        adapter2 = new VerseAdapter(context, verses2);
        int MaximaCantidad= adapter2.getCount()-1;

        System.out.println("biblia Cantidad de Registro ==> "+MaximaCantidad);
        Random rand = new Random();
        int pick=0;
        String Texto="";

        for(int i=0;i<=0;i++){
            pick= rand.nextInt(MaximaCantidad+1);
            System.out.println("biblia Generated : " + pick);
            System.out.println("biblia Id ==> "+adapter2.getItem(pick).id.toString()+" BookId ="+adapter2.getItem(pick).bookId+" Chapter ="+adapter2.getItem(pick).chapter+" Verse ="+adapter2.getItem(pick).number+" Text => "+adapter2.getItem(pick).text.toString());
            Texto=adapter2.getItem(pick).text.toString();
            // LibrosBiblia changes only for book ids 19 and 20; any other pick keeps the name from
            // an earlier call, or null if there was none.
            if(adapter2.getItem(pick).bookId==19) {LibrosBiblia="Psalms";}
            if(adapter2.getItem(pick).bookId==20) {LibrosBiblia="Proverbs";}
            System.out.println("biblia Texto ==>"+Texto);
        }


        return Texto;
    }



    /**
     * Each call raises id_alarma by one before using it as the request code, so after
     * AsignarNotifcaciones it is 112; FLAG_UPDATE_CURRENT reuses that PendingIntent, so the new
     * schedule replaces an alarm set under the same code. HOUR_OF_DAY 9 alone fixes the hour at 9
     * in the morning.
     */
    public void setFechasAlarmas2(int   anno, int  mes, int dia){


        try {
            id_alarma=id_alarma+1;
            System.out.println("Fechas Asignadas  mes"   + mes + " year" +anno + " dia "+ dia);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 30);
            calendar.set(Calendar.SECOND, 0);
            // Once 9:30 has passed today, the first alarm is tomorrow's.
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {calendar.add(Calendar.DATE, 1);}
            Intent myIntent = new Intent(this, MyReceiver.class);
            pendingIntent = PendingIntent.getBroadcast(this, id_alarma, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager  = (AlarmManager)getSystemService(ALARM_SERVICE);

            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);



        } catch (Exception e) {

            System.out.println("biblia Error code "+e.getMessage());
        }
    }






    /**
     * Puts back the unpressed button images each time the screen becomes visible, undoing the
     * pressed images set by CharacterClick and FindClick.
     */
    protected void onStart() {
        super.onStart();

        ImageButton btnlibro = (ImageButton) findViewById(R.id.botonbook2);
        btnlibro.setImageResource(R.drawable.botonbook);

        ImageButton btnsearch = (ImageButton) findViewById(R.id.botonsearch2);
        btnsearch.setImageResource(R.drawable.bottonsearch);







    }

    /**
     * Shows the pressed book image, then opens Bible; onStart resets the image when the user comes
     * back.
     */
    public void CharacterClick(View view) {

        ImageButton btnlibro = (ImageButton) findViewById(R.id.botonbook2);
        btnlibro.setImageResource(R.drawable.botonbookdown);
        Intent  myIntent = new Intent(index.this, Bible.class);
        index.this.startActivity(myIntent);














    }

    /**
     * Same pattern as CharacterClick, but opens SearchActivity.
     */
    public void FindClick(View view) {
        // click handler for find button

        ImageButton btndown= (ImageButton) findViewById(R.id.botonsearch2);
        btndown.setImageResource(R.drawable.botonsearchdown);

        Intent myIntent = new Intent(index.this, SearchActivity.class);
        index.this.startActivity(myIntent);


    }
    /**
     * Opens SearchActivity without changing any button image.
     */
    public void onDetectarCaraClick(View view) {

        Intent myIntent = new Intent(index.this, SearchActivity.class);
        index.this.startActivity(myIntent);


    }

    /**
     * Lists the saved bookmarks as "<book> Chapter <c> Verse <n>" and opens the chosen one; an
     * empty list shows a toast and returns before any dialog is built.
     */
    private void loadBookmark() {

        Bookmarks b = new Bookmarks(index.this);
        b.loadBookmarks();
        final List<Integer> bookmarkListing = b.bookmarks;
        String[] list = new String[bookmarkListing.size()];

        if (bookmarkListing.size() == 0) {
            Toast.makeText(index.this, "No bookmarks have been saved", Toast.LENGTH_LONG).show();
            return;
        } else {
            for (int x=0;x<bookmarkListing.size(); x++) {
                // Each bookmark is a verse id; the verse and then its book are fetched to build
                // the label.
                Verse v = BibleLibrary.getVerse(getContentResolver(), bookmarkListing.get(x));
                Book book = BibleLibrary.getBook(getContentResolver(), v.bookId);
                list[x] = book.name + " Chapter " + v.chapter + " Verse " + v.number;
            }
        }

        AlertDialog.Builder alert_box = new AlertDialog.Builder(index.this);
        alert_box.setTitle("Load Bookmark");
        alert_box.setSingleChoiceItems(list, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Retrieve verse.
                Verse v = BibleLibrary.getVerse(index.this.getContentResolver(), bookmarkListing.get(whichButton));
                Book b = BibleLibrary.getBook(index.this.getContentResolver(), v.bookId);

                // The chosen index maps back into bookmarkListing, whose verse is fetched again;
                // its book, chapter and verse go out as ChapterActivity.* extras on an intent for
                // this index class.
                Intent chapterIntent = new Intent(index.this, index.class);
                chapterIntent.putExtra("ChapterActivity.title", b.name);
                chapterIntent.putExtra("ChapterActivity.book_id", b.id);
                chapterIntent.putExtra("ChapterActivity.chapter", v.chapter);
                chapterIntent.putExtra("ChapterActivity.verse", v.number);
                index.this.startActivity(chapterIntent);
                dialog.cancel();
            }
        });

        alert_box.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });

        alert_box.show();
    }

    /**
     * Counts calls and returns the shared flag. After onCreate (true, count 0), calls 1 to 3
     * return true and call 4 sets it false. Call 13 passes 12, keeps it false and resets the count
     * to 0, so only setAnuncioFull can turn it back on.
     */
    public static  boolean isAnuncioFull() {
        CantidadAnuncioFull++;
        System.out.println(" Bible CantidadAnuncioFull "+CantidadAnuncioFull );
        if(CantidadAnuncioFull>12)
        {
            AnuncioFull= false;
            CantidadAnuncioFull=0;
        }
        if(CantidadAnuncioFull==4){
            AnuncioFull= false;
        }
        return AnuncioFull;
    }

    public static void setAnuncioFull(boolean anuncioFull) {
        AnuncioFull = anuncioFull;
    }

    /**
     * Replaces the whole content of the named private file with cadena.
     */
    public void GuardarConfiguracionHora(String cadena,String archivo) {

        try {
            OutputStreamWriter fout =
                    new OutputStreamWriter(
                            openFileOutput(archivo, Context.MODE_PRIVATE));
            fout.write(cadena);
            fout.close();
        } catch (Exception ex) {
            Log.e("Ficheros", "Error al escribir fichero a memoria interna");
        }
    }

    //Lee la primera linea del archivo indicado.
    public String GetConfiguracionHora(String Archivo) {
        // Holds the first line of the named file, or "" when the file cannot be opened; onCreate
        // compares the result with "2.1".
        String cadena="";
        try {
            BufferedReader fin =
                    new BufferedReader(
                            new InputStreamReader(
                                    openFileInput(Archivo)));
            cadena = fin.readLine();
            fin.close();
        } catch (Exception ex) {
            Log.e("Ficheros", "Error al leer fichero desde memoria interna");
        }
        return cadena.toString();
    }
}
