/*
 * Records one unit type offered for purchase, with a flag for each of the two owners, a test flag
 * and the earliest round at which it is offered.
 */
package com.pribenor;

public class Buy {
    public UnitType type;
    public Boolean aiTest;
    public Boolean owner1;
    public Boolean owner2;
    public int minimumRound;    //0 for always

    /**
     * The shorter constructors fill the unset fields with defaults: aiTest false, both owners
     * allowed and minimumRound 0.
     */
    public Buy(UnitType type) {
        this.type=type;
        aiTest=false;
        owner1=true;
        owner2=true;
        minimumRound=0;}

    public Buy(UnitType type, Boolean aiTest) {
        this.type=type;
        this.aiTest=aiTest;
        owner1=true;
        owner2=true;
        minimumRound=0;}

    public Buy(UnitType type, Boolean aiTest, Boolean owner1, Boolean owner2) {
        this.type=type;
        this.aiTest=aiTest;
        this.owner1=owner1;
        this.owner2=owner2;
        minimumRound=0;
    }

    public Buy(UnitType type, Boolean aiTest, Boolean owner1, Boolean owner2, int minimumRound) {
        this.type=type;
        this.aiTest=aiTest;
        this.owner1=owner1;
        this.owner2=owner2;
        this.minimumRound=minimumRound;
    }

}
