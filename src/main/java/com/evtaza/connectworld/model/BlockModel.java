/*
 * Holds a nullable status flag and a list of block entries, each naming from_user, to_user and
 * block as strings.
 */
package com.evtaza.connectworld.model;

import java.util.List;

public class BlockModel {

    public Boolean status;
    public List<GetBlockList> block_list;

    public static class GetBlockList {
        public String from_user, to_user, block;
    }
}
