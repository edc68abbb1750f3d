/*
 * Mutable record of public String fields shared by menu items, bookings, running counts, bonus
 * totals and delivery addresses. Callers fill only the fields a given use needs, through the
 * setters or by assigning the fields directly, and numeric values stay text until a caller parses
 * them.
 */
package food.coffee.iyangar.food;

public class Actors {
    public String id;
    public String ownermobile;
    public String name;
    public String rate;
    public  String image;
    public  String landarea;
    public  String description;
    public  String submenu;
    /**
     * Quantity or running count stored as decimal text; the adapter reads it with
     * Integer.parseInt.
     */
    public  String tempcount;
    public  String maincount;
    /**
     * Bonus points as decimal text, summed by callers after Integer.parseInt.
     */
    public  String bonuspoint;
    /**
     * Line amount as text, either the plain rate or quantity times rate as a float string; callers
     * sum it with Float.parseFloat.
     */
    public  String totalrate;
    /**
     * Booking state label, for example "Tempbook" set when an item is added to an order.
     */
    public  String stauts;
    public  String mobile;
    public  String email;
    public  String address;
    public  String landmark;



    public Actors(){}

    /**
     * Parameters do not follow field order, since rate comes before submenu. ownermobile, image
     * and landarea are left null and have to be set separately.
     */
    public Actors(String id,String rate, String submenu,String description, String tempcount, String maincount,String bonuspoint, String totalrate,String stauts, String name,String mobile, String email,String address, String landmark) {

        this.id = id;
        this.rate = rate;
        this.description = description;
        this.submenu = submenu;
        this.tempcount = tempcount;
        this.maincount = maincount;
        this.bonuspoint = bonuspoint;
        this.totalrate = totalrate;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.stauts = stauts;
        this.address = address;
        this.landmark = landmark;


    }



    public String getid(){
        return id;
    }
    public String getrate(){
        return rate;
    }

    public String getname(){return name;}
    public String getmobile(){return mobile;}
    public String getemail(){return email;}
    public String getaddress(){return address;}
    public String getlandmark(){return landmark;}

    public  String getstauts(){return stauts;}
    public String getdescription(){
        return description;
    }
    public String getownermobile(){
        return ownermobile;
    }
    public void setid(String id)
    {
        this.id = id;
    }
    public void setownermobile(String ownermobile)
    {
        this.ownermobile = ownermobile;
    }
    public void setdescription(String description)
    {
        this.description = description;
    }
    public void setrate(String rate)
    {
        this.rate = rate;
    }
    public String getsubmenu(){
        return submenu;
    }
    public void setname(String name)
    {
        this.name = name;
    }
    public void setstauts(String stauts)
    {
        this.stauts = stauts;
    }

    public void setsubmenu(String submenu)
    {
        this.submenu = submenu;
    }

    public String gettempcount(){
        return tempcount;
    }
    public void settempcount(String tempcount)
    {
        this.tempcount = tempcount;
    }

    public String getmaincount(){
        return maincount;
    }
    public void setmaincount(String maincount)
    {
        this.maincount = maincount;
    }
    public String getbonuspoint(){
        return bonuspoint;
    }
    public void setbonuspoint(String bonuspoint)
    {
        this.bonuspoint = bonuspoint;
    }
    public String gettotalrate(){
        return totalrate;
    }
    public void settotalrate(String totalrate)
    {
        this.totalrate = totalrate;
    }

    public String getlandarea(){
        return landarea;
    }
    public void setlandarea(String landarea)
    {
        this.landarea = landarea;
    }

    /**
     * There is no matching setter, so image can only be filled by assigning the public field.
     */
    public String getImage(){
        return image;
    }

    public void setmobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setemail(String email)
    {
        this.email = email;
    }
    public void setaddress(String address)
    {
        this.address = address;
    }
    public void setlandmark(String landmark)
    {
        this.landmark = landmark;
    }
}
