package com.developer.bible.providers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Opens a prebuilt SQLite file copied from assets, rather than building a schema. The static
 * fields are shared by every instance and filled in by the constructor.
 */
public class BibleDatabaseHelper extends SQLiteOpenHelper {

	
	
	// Nombre de la base de datos 
    public static String DBName = "tla.sqlite3";
	
    // Versión de la Base de Datos
    public static final int version = 1;
    
    // Tablas de la base de datos
    public static String tableName = "SUCESO10";

    // Contexto para el manejador
    public static Context currentContext;
    
    // Variable SQLiteDatabase de la bd
    public SQLiteDatabase DB;
    
    // Ruta de la BD para Android
    public static String DBPath;
    
    // Versión de la copia de la base de datos guardada en el fichero de configuración
    public static String CopyDb = "1.0";

    /**
     * The constructor must run before the static copyDataBase, because it sets currentContext and
     * DBPath.
     */
    public BibleDatabaseHelper(Context context) {
        super(context, DBName, null, version);
        currentContext = context;
        DBPath = context.getDatabasePath(DBName).getParent() + "/";
	         try { 		  
	        	// The copy is skipped only when the stored marker equals CopyDb. Changing CopyDb
	        	// forces one fresh copy over the existing file on the next start.
	        	if (GetConfiguracion().equals(CopyDb)) {
	        		System.out.println("copyDataBase() Existe");
	        	}else{

	            	copyDataBase();
	    	        System.out.println("copyDataBase() no Existe");

	            	// The marker is written only after the copy finishes. If the copy throws, the
	            	// marker stays stale and the copy runs again next time.
	            	CrearArchivo(CopyDb);
	        		
	        	}
	         } catch (IOException e) {
	        	 
	            // IOException becomes an unchecked Error, so callers cannot catch it as an
	            // Exception.
	            throw new Error("Error al copiar la Base de Datos");
	         }
    
	}
    
	/**
	 * Left empty because tables and data come from the copied file, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase _db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
		
	}
	
	/**
	 * This only logs when the file opens; it never creates or copies anything.
	 */
	private void createDatabase() {
        if (checkDbExists()) {
            Log.e(getClass().getSimpleName(), "Existe la base de datos");
	    }
	}

    /**
     * Metodo que comprueba que existe la base de datos.
     *
     * @return boolean existe o no la base de datos.
     */
    private boolean checkDbExists() {

        // A file that exists but cannot be opened read-write also counts as absent here.
        SQLiteDatabase checkDB = null;

        try {
            String myPath = DBPath + DBName;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

        } catch (SQLiteException e) {

            System.out.println("Error " + e.toString());

        }

        // The handle is closed straight away. The result only says whether the open worked, and no
        // connection is kept.
        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }
	
	/**
	 * Crea una base de datos vacia en el sistema y aplica la configuracion
	 * adecuada sobre ella.
	 */
	public void crearDataBase() throws IOException {
		// Uses a read-only open, unlike checkDbExists, so a read-only file still counts as
		// present.
		boolean dbExist = comprobarBaseDatos();

		
		if (!dbExist) {
			// La función getReadableDatabase crea una base de datos
			// vacia en nuestro directorio de trabajo
			this.getReadableDatabase();			

			try {
                if (!checkDbExists())
                    copiarBaseDatos();
			} catch (IOException e) {
				throw new Error("Error al copiar la Base de Datos");
			}
		}
	}

	/**
	 * Comprueba si la base de datos ya existe en el sistema y devuelve true si
	 * esta es el caso y en caso contrario devuelve false.
	 * 
	 * @return Verdadero si la DB ya existe. Falso si no existe aún.
	 */
	private boolean comprobarBaseDatos() {

        boolean existe = true;

        SQLiteDatabase compDB = null;
        try {

            String myPath = DBPath + DBName;
            compDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);


        } catch (SQLiteException e) {


        }

        if (compDB != null) {
            compDB.close();
        }

        // Any SQLiteException leaves compDB null, and that maps to false.
        existe = !(compDB == null);
        return existe;
	}

	/**
	 * Copia la base de datos de la carpeta assets abriendo un flujo de
	 * lectura sobre ella. Tras esto se abre un flujo con direccion al
	 * directorio de base de datos y copia la base de datos de assets en él
	 * para el posterior uso de esta.
	 */
    private void copiarBaseDatos() throws IOException {

        // Abrimos el fichero de la base de datos como entrada
        InputStream myInput = currentContext.getAssets().open(DBName);
        // Ruta a la base de datos vacía recientemente creada
        String outFileName = DBPath + DBName;
        // Abrimos la base de datos vacía como salida
        OutputStream myOutput = new FileOutputStream(outFileName);

        // Transferimos los bytes desde el fichero de entrada al de salida
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, and with a 1024-byte buffer it does not return 0. Each
        // pass writes only the bytes just read.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Liberamos los streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
    
    //Metodo para copiar la base de datos si esta dividida en partes
    public static void copyDataBase() throws IOException {
    	// Rebuilds the database by joining 22 asset parts, xaa to xav, in that fixed order.
    	// Adding, removing or reordering a part changes the resulting file.
    	File dbDir = new File(DBPath);
        if(!dbDir.exists()) {
            // mkdir makes only the last directory, so the parent directory must already exist.
            dbDir.mkdir();
        }
    	
	    	//Abrimos el fichero de la base de datos como entrada
	    	InputStream file_Input0= currentContext.getAssets().open("xaa");
	    	InputStream file_Input1= currentContext.getAssets().open("xab");
	    	InputStream file_Input2= currentContext.getAssets().open("xac");
	    	InputStream file_Input3= currentContext.getAssets().open("xad");
	    	InputStream file_Input4= currentContext.getAssets().open("xae");
	    	InputStream file_Input5= currentContext.getAssets().open("xaf");
	    	InputStream file_Input6= currentContext.getAssets().open("xag");
	    	InputStream file_Input7= currentContext.getAssets().open("xah");
	    	InputStream file_Input8= currentContext.getAssets().open("xai");
	    	InputStream file_Input9= currentContext.getAssets().open("xaj");
	    	InputStream file_Input10= currentContext.getAssets().open("xak");
	    	InputStream file_Input11= currentContext.getAssets().open("xal");
	    	InputStream file_Input12= currentContext.getAssets().open("xam");
	    	InputStream file_Input13= currentContext.getAssets().open("xan");
	    	InputStream file_Input14= currentContext.getAssets().open("xao");
	    	InputStream file_Input15= currentContext.getAssets().open("xap");
	    	InputStream file_Input16= currentContext.getAssets().open("xaq");
	    	InputStream file_Input17= currentContext.getAssets().open("xar");
	    	InputStream file_Input18= currentContext.getAssets().open("xas");
	    	InputStream file_Input19= currentContext.getAssets().open("xat");
	    	InputStream file_Input20= currentContext.getAssets().open("xau");
	    	InputStream file_Input21= currentContext.getAssets().open("xav");

			String outFileName = DBPath + DBName;

	        // FileOutputStream truncates any existing file, so every copy starts from zero bytes.
	        OutputStream myOutput = new FileOutputStream(outFileName);
	        byte[] buffer;
	        buffer = new byte[1024];
	        int length;
	        // Each part is read fully before the next begins, so the output is the byte-for-byte
	        // concatenation of the parts.
	        while ( (length = file_Input0.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        while ( (length = file_Input1.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input2.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input3.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input4.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input5.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input6.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input7.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input8.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input9.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input10.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input11.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input12.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input13.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input14.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input15.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input16.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input17.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input18.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input19.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input20.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	        while ( (length = file_Input21.read(buffer)) > 0) {
	            myOutput.write(buffer, 0, length);
	        }
	        
	      
	        // Flushing before close makes sure every byte is written out.
	        myOutput.flush();
	        myOutput.close();
	        file_Input0.close();
	        file_Input1.close();
	        file_Input2.close();
	        file_Input3.close();
	        file_Input4.close();
	        file_Input5.close();
	        file_Input6.close();
	        file_Input7.close();
	        file_Input8.close();
	        file_Input9.close();
	        file_Input10.close();
	        file_Input11.close();
	        file_Input12.close();
	        file_Input13.close();
	        file_Input14.close();
	        file_Input15.close();
	        file_Input16.close();
	        file_Input17.close();
	        file_Input18.close();
	        file_Input19.close();
	        file_Input20.close();
	        file_Input21.close();
    
	}
    
    public void CrearArchivo(String Cadena){
    	FileOutputStream fos;
		try {
			// MODE_PRIVATE replaces the whole file, so only the latest marker is kept.
			fos = currentContext.openFileOutput("ConfiAlmanaque.txt",Context.MODE_PRIVATE);    		
    		
			OutputStreamWriter nw = new OutputStreamWriter(fos);
    		nw.write(Cadena);
    		nw.close();
		} catch (Exception e) {
        	// A failed write is only logged. The marker is then absent and the copy repeats on the
        	// next start.
        	Log.e("Ficheros", "Error al escribir fichero a memoria interna"); 
		}
            
    }
    
    /**
     * Returns "" when the file is missing or cannot be read. Only the first line counts as the
     * marker.
     */
    public String GetConfiguracion() {
    	String Configuracion = "";
    	try {
			InputStreamReader archivo = new InputStreamReader(currentContext.openFileInput("ConfiAlmanaque.txt"));
			BufferedReader br = new BufferedReader(archivo);
            String Linea = br.readLine();            
            // An empty file gives no line, and the marker stays "".
            if (Linea != null) Configuracion = Linea;
            br.close();
		} catch (Exception e) {
        	Log.e("Ficheros", "Error al leer fichero desde memoria interna"); 
		}
		return(Configuracion);
	}

}
