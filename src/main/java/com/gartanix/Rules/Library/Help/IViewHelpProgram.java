/*
 * Contract through which the program-help pages read and write the goal, level, days and tools
 * choices, and ask the host to refresh.
 */
package com.gartanix.Rules.Library.Help;

import com.gartanix.Models.User;

public interface IViewHelpProgram {
    void setGoal(int goal);
    void setLevel(int level);
    void setDays(int days);
    void setTools(int tools);
    boolean isInited();
    int getGoal();
    int getLevel();
    int getDays();
    int getTools();
    User getUser_2();
    void refresh();
}
