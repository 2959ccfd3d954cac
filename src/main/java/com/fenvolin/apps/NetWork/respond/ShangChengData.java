/*
 * Carries one page of shop goods as result.data. That is a list of DataDTO entries, each with an
 * id, a name, an image, two prices and a stock value.
 */
package com.fenvolin.apps.NetWork.respond;

import java.util.List;

/** A page of the shop's goods (findAllByTime2). */
public class ShangChengData {

    private ResultDTO result;

    public ResultDTO getResult() { return result; }

    public static class ResultDTO {
        private List<DataDTO> data;

        public List<DataDTO> getData() { return data; }

        public static class DataDTO {
            /**
             * Prices and stock arrive as Strings, so comparing, summing or sorting them needs
             * parsing first.
             */
            private String id, name, image, currentPrice, marketPrice, stock;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getImage() { return image; }
            public String getCurrentPrice() { return currentPrice; }
            public String getMarketPrice() { return marketPrice; }
            public String getStock() { return stock; }
        }
    }
}
