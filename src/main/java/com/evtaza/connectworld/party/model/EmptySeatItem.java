package com.evtaza.connectworld.party.model;

/**
 * One cell of the seat grid that PartySeatAdapter draws. The adapter shows every cell as an empty
 * seat numbered by its position, so a cell carries no data of its own.
 */
public class EmptySeatItem {
}
