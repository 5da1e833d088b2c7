/*
 * Describes one list entry by an integer id, a name and an integer type, each with a getter and
 * setter.
 */
package com.developer.bible.data;

public class ListBible {


    /**
     * Starts as an empty string, but the only constructor overwrites it, so it ends up null if
     * null is passed in.
     */
    private String NOMBRE_BIBLIA = "";
    private int IDBIBLIA;
    private int TIPOLIBRO;

    public int getIDBIBLIA() {
        return IDBIBLIA;
    }

    public void setIDBIBLIA(int IDBIBLIA) {
        this.IDBIBLIA = IDBIBLIA;
    }

    public String getNOMBRE_BIBLIA() {
        return NOMBRE_BIBLIA;
    }
    public void setNOMBRE_BIBLIA(String nombreBiblia) {
        NOMBRE_BIBLIA = nombreBiblia;
    }

    public int getTIPOLIBRO() {
        return TIPOLIBRO;
    }
    public void setTIPOLIBRO(int TIPOLIBRO) {
        this.TIPOLIBRO = TIPOLIBRO;
    }



    public ListBible(int idBiblia, String nombreBiblia, int tipoLibro){
        super();
        this.IDBIBLIA = idBiblia;
        this.NOMBRE_BIBLIA = nombreBiblia;
        this.TIPOLIBRO = tipoLibro;
    }

}
