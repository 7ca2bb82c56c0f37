/*
 * Turns numeric ids into display names using the grade, type and word lists held in Urls, and
 * picks random integers in a range.
 */
package com.pridero.ae.ui.util;

import com.pridero.ae.entity.CompositionKind;
import com.pridero.ae.https.Urls;

import java.util.Random;

public class Util{
    public static String getGradle(int grade){
        String gra=null;
        // This is a linear scan in which the first matching id wins, so later entries with the
        // same id are ignored. If nothing matches, the method returns null.
        for (int i = 0; i<Urls.Grade.size(); i++){
            CompositionKind.DataBean.GradeBean kind = Urls.Grade.get(i);
            if (kind.getId()==grade){
                gra=kind.getName();
                break;
            }
        }
        return gra;
    }
    /**
     * Same lookup as getGradle, but over Urls.Type.
     */
    public static String getType(int type){
        String typ =null;
        for (int i = 0; i<Urls.Type.size(); i++){
            CompositionKind.DataBean.TypeBean kind = Urls.Type.get(i);
            if (kind.getId()==type){
                typ=kind.getName();
                break;
            }
        }
        return typ;
    }
    /**
     * Same lookup, but over Urls.Word.
     */
    public static String getWords(int words){
        String word=null;
        for (int i = 0; i<Urls.Word.size(); i++){
            CompositionKind.DataBean.WordBean kind = Urls.Word.get(i);
            if (kind.getId()==words){
                word=kind.getName();
                break;
            }
        }
        return word;
    }
    /**
     * Returns a value from min inclusive to max exclusive. For example, min 3 and max 7 gives
     * nextInt(4)+3, so 3 to 6. If max is not above min, it returns 0.
     */
    public static int getNum(int min,int max){
        if (max>min){
            Random random = new Random();
            return random.nextInt(max - min)+min;
        }
        return 0;
    }
}
