package com.fendavel.channels.dto;

/**
 * A row of the channels sheet
 */
public class Channel {
    /**
     * Fields are shown as they are; an empty language shows as a blank cell.
     */
    public int number;
    public String name;
    public String language;
    public String genre;
}
