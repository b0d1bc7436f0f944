/*
 * Declares the accessor contract for a schedule entry of six fields, each with a reader and
 * writer, that ties a Workout link to a date.
 */
package io.realm;

import com.gartanix.Models.Workout;

import java.util.Date;

public interface com_gartanix_Models_ScheduleRealmProxyInterface {
    public int realmGet$idShedule();
    /**
     * date is stored separately from the created and updated timestamps, so it can differ from
     * both.
     */
    public Date realmGet$date();
    public boolean realmGet$deleted();
    /**
     * A to-one link to a Workout object, with no matching int workout id on this record.
     */
    public Workout realmGet$workout();
    public Date realmGet$created();
    public Date realmGet$updated();
    public void realmSet$idShedule(int value);
    public void realmSet$date(Date value);
    public void realmSet$deleted(boolean value);
    public void realmSet$workout(Workout value);
    public void realmSet$created(Date value);
    public void realmSet$updated(Date value);
}
