/*
 * Plain mutable holder of form values, not persisted. sets, time, unitTime, rir, rpe and rm start
 * at -1, reps and repsMax at 0, block empty and amrp false.
 */
package com.gartanix.Models.Pro;

public class DataForm {

    public String block = "";
    public int reps = 0;
    public int repsMax = 0;
    public int sets = -1;
    public int time = -1;
    public int unitTime = -1;
    public int rir = -1;
    public int rpe = -1;
    public int rm = -1;
    public boolean amrp = false;

    @Override
    public String toString() {
        // block is left out of this text.
        return "DataForm{" +
                "reps=" + reps +
                ", repsMax=" + repsMax +
                ", sets=" + sets +
                ", time=" + time +
                ", unitTime=" + unitTime +
                ", rir=" + rir +
                ", rpe=" + rpe +
                ", rm=" + rm +
                ", amrp=" + amrp +
                '}';
    }
}
