/*
 * Carries one saved row between DbController and its callers. Each field maps to the column of the
 * same name, and date is stored as text exactly as given.
 */
package com.pridero.ae.entity.db;

/**
 * 收藏的作文，cid 为作文 id
 */
public class Collection {
    /**
     * Matches the UNIQUE cid column, so it decides whether a save replaces an existing row.
     */
    private int cid;
    private String name;
    private String writer;
    private String date;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
