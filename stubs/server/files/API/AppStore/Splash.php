{
  "Apps": [
    {"name": "Labs Notes", "image": "notes.png", "link": "https://play.google.com/store/apps/details?id=com.km.labs.notes", "category": "Android Apps"},
    {"name": "Labs Timer", "image": "timer.png", "link": "{DOMAIN}/APK/LabsTimer.apk", "category": "Android Apps"},
    {"name": "Shop Billing", "image": "billing.png", "link": "{DOMAIN}/APK/ShopBilling.apk", "category": "Client Apps"},
    {"name": "Labs Electricity", "image": "electricity.png", "link": "{DOMAIN}/Web/index.html", "category": "Web Games"},
    {"name": "Portfolio Site", "image": "portfolio.png", "link": "{DOMAIN}/Web/index.html", "category": "Web Projects"},
    {"name": "Task Board", "image": "tasks.png", "link": "{DOMAIN}/Web/index.html", "category": "Web Apps"}
  ],
  "Sliders": [
    {"text": "Welcome to <b>KM LABS</b>", "image": "", "onclick": ""},
    {"text": "", "image": "banner_offers.png", "onclick": "{DOMAIN}/Web/index.html"}
  ]
}
