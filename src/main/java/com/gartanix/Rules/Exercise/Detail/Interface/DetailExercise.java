/*
 * Lets a component expose the exercise shown on the detail screen.
 */
package com.gartanix.Rules.Exercise.Detail.Interface;

import com.gartanix.Models.Exercise;

public interface DetailExercise {
    Exercise getExercise();
}
