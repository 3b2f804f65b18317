/*
 * Names the calendar periods that limit how often a task runs.
 */
package com.privelor.utility.storage

enum class TaskFrequency { DAILY, WEEKLY, MONTHLY, YEARLY }
