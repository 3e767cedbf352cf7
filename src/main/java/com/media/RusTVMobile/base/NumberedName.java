/*
 * Mutable pair of an int number and a name. The no-argument form starts at -1 and an empty name;
 * the two-argument form stores what it is given.
 */
package com.media.RusTVMobile.base;

public class NumberedName {

    private int number;
    private String name;

    public NumberedName()
    {
        super();

        number = -1;
        name = "";
    }

    public NumberedName(int number, String name) {
        this.number = number;
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
