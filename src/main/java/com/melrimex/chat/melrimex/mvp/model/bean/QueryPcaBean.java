/* Written for this project from how its own code uses it: the answer of /api/android/system/queryPca, the provinces with their cities and areas for the address pickers. */
package com.melrimex.chat.melrimex.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * pcaList holds the provinces; each has its cities in sub, and each city its areas in sub (null
 * when the city has no areas).
 */
public class QueryPcaBean {

    private ArrayList<PcaListBean> pcaList;

    public ArrayList<PcaListBean> getPcaList() {
        return pcaList;
    }

    public void setPcaList(ArrayList<PcaListBean> pcaList) {
        this.pcaList = pcaList;
    }

    /** A province. */
    public static class PcaListBean {
        private String code;
        private String name;
        private List<SubBeanX> sub;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubBeanX> getSub() {
            return sub;
        }

        public void setSub(List<SubBeanX> sub) {
            this.sub = sub;
        }

        /** A city. */
        public static class SubBeanX {
            private String code;
            private String name;
            private List<SubBean> sub;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            public void setSub(List<SubBean> sub) {
                this.sub = sub;
            }

            /** An area of a city. */
            public static class SubBean {
                private String code;
                private String name;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
