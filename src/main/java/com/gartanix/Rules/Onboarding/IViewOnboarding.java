/*
 * Contract that onboarding steps use to reach the user, refresh later pages and track tools.
 */
package com.gartanix.Rules.Onboarding;

import com.gartanix.Models.User;

public interface IViewOnboarding {

    User getUser_2();

    void refreshDataFive();

    void refreshDataSix();

    void setTools(int count);

    int getTools();

}
