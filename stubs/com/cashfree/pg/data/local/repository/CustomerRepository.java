/* Stand-in for the Cashfree PG SDK's customer repository (payment gateway, not served by Maven
 * Central): saves values (e.g. remembered net-banking customer ids) in its local data source. */
package com.cashfree.pg.data.local.repository;

import com.cashfree.pg.data.local.data_source.LocalPrefsDataSource;

public class CustomerRepository {
    public final LocalPrefsDataSource dataSource;

    public CustomerRepository(LocalPrefsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void saveValue(String key, String value) {
        dataSource.storage.put(key, value);
    }
}
