/*
 * One dated entry: the constructor sets year and description, while label and subtitle stay null
 * until assigned.
 */
package app.facts;

public class Fact {

    public String label;
    public int year;
    public String subtitle;

    public String description;

    public Fact(int year, String description) {
        this.year = year;
        this.description = description;

    }



}
